package app.domain.interactor

/**
 * Analytics calls for issue profile category clicks and titled screen views.
 */
interface IssueMoreInfoInteractor {

	/**
	 * Track click event on a category of the issue profile
	 */
	fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String)

	/**
	 * Track screen view with title
	 */
	fun trackScreen(publicationId: String, issueId: String)
}
