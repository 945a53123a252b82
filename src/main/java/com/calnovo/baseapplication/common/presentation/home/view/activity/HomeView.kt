/*
 * View contract for the home screen; extending ConnectionListener makes every implementer a
 * receiver of connection available and lost events, and TaskCanceller adds task cancelling.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import app.network.ConnectionListener
import app.task.base.TaskCanceller
import com.calnovo.sdk.domain.model.external.ArticleInformation

interface HomeView : TaskCanceller, ConnectionListener {
    fun openIssueDetail(articleInformation: ArticleInformation, issueTitle: String)
    fun openFeaturedArticle(issueId: Int, articleId: Int)
    fun openMagazineProfileOrReader(publicationId: Int, issueId: Int, pageNumber: Int?, articleId: Int?, source: String?)
    /**
     * Takes the adapter's FragmentKey identifying which tab became visible.
     */
    fun onFragmentShown(fragmentKey: HomeFragmentAdapter.FragmentKey)
    fun registerServices()
    fun isUserLogged(): Boolean
    fun unregisterServices()
    fun registerSessionStart()
    fun isLatestNewsIncluded(): Boolean
}
