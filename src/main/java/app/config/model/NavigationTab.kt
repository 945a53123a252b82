/*
 * Lists the app's navigation tabs, each paired with its route string.
 */
package app.config.model

enum class NavigationTab(val route: String) {
    SHOP("shop"),
    EXPLORE("explore"),
    LATEST_NEWS("latest_news"),
    READ("read"),
    SEARCH("search"),
    ACCOUNT("account")
}
