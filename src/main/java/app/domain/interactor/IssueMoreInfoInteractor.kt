package app.domain.interactor

/**
 * Analytics calls for issue profile category clicks and titled screen views.
 */
interface IssueMoreInfoInteractor {

	/**
	 * Track click event on a category of the issue profile
	 */
	fun trackEventClickCategoryIssueProfile(category: String, issue: String, profile: String)

	/**
	 * Track screen view with title
	 */
	fun trackScreen(screenName: String, title: String)
}
