/*
 * Opens an issue category by id and title and tracks screen views and category clicks, with every
 * id passed as a string.
 */
package app.issue.view

interface IssueCategoryView {

    fun navigateToIssueCategory(categoryId: Int, categoryTitle: String)

    fun trackScreen(publicationId: String, issueId: String)

    fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String)
}
