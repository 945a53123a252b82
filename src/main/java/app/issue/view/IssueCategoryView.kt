package app.issue.view

/**
 * View that opens an issue category and sends the category's tracking events.
 */
interface IssueCategoryView {

    fun navigateToIssueCategory(categoryId: Int, categoryName: String)

    fun trackScreen(screenName: String, screenSlug: String)

    fun trackEventClickCategoryIssueProfile(slug: String, screenName: String, categoryName: String)
}
