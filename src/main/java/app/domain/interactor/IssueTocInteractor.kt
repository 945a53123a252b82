/*
 * Suspending table-of-contents lookup for an issue, plus non-suspending click and screen analytics
 * hooks.
 */
package app.domain.interactor

import app.content.model.IssueToc

interface IssueTocInteractor {

    suspend fun getIssueTocInformationList(issueId: Int): IssueToc

    fun trackClick(actionId: Int, screenId: Int, issueId: Int, name: String, issueType: Int, exitIssue: String)

    fun trackScreen(screenId: Int, issueId: Int)
}
