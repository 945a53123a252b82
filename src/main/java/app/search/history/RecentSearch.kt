/*
 * Exposes the recent-search mode and authority values and clears the stored search history.
 */
package app.search.history

interface RecentSearch {
    fun getRecentSearchMode(): Int
    fun clearRecentSearchHistory()
    fun getRecentSearchAuthority(): String
}
