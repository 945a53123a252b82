/*
 * Forwards category navigation to the navigator and analytics calls to the interactor, passing
 * every argument through unchanged. The presenter keeps no state of its own, so its methods can be
 * called in any order.
 */
package app.issue.presenter

import app.domain.interactor.IssueMoreInfoInteractor
import app.issue.view.IssueCategoryView
import app.navigation.AppNavigator

class IssueCategoryPresenter(
    private val issueMoreInfoInteractor: IssueMoreInfoInteractor,
    private val navigator: AppNavigator
) : IssueCategoryView {

    override fun navigateToIssueCategory(categoryId: Int, categoryTitle: String) {
        navigator.navigateToCategoryIssueList(categoryId = categoryId,
                categoryTitle = categoryTitle)
    }

    /**
     * Here categoryId arrives as a String, while navigateToIssueCategory takes it as an Int.
     */
    override fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String) {
        issueMoreInfoInteractor.trackEventClickCategoryIssueProfile(publicationId = publicationId,
                issueId = issueId,
                categoryId = categoryId)
    }

    override fun trackScreen(publicationId: String, issueId: String) {
        issueMoreInfoInteractor.trackScreen(publicationId = publicationId, issueId = issueId)
    }

}
