/*
 * Lists recommended issues through the shared IssueListPresenter behaviour and changes its paging
 * values. It also reports taps on recommendations to the recommendations interactor in a
 * background task.
 */
package app.issue.presenter

import android.app.Application
import app.domain.interactor.RecommendationsInteractor
import app.issue.view.IssueListView
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection

class RecommendationsIssueListPresenter(private val recommendationsInteractor: RecommendationsInteractor,
                                        view: IssueListView,
                                        navigator: AppNavigator,
                                        application: Application,
                                        private val coroutineDispatchers: CoroutineDispatchers,
                                        connectivityServiceConnection: RefreshServiceConnection) : IssueListPresenter(
        view,
        recommendationsInteractor,
        navigator,
        application,
        connectivityServiceConnection,
        coroutineDispatchers) {
    /**
     * The base class initializer runs before this block, so these values replace whatever paging
     * values IssueListPresenter set.
     */
    init {
        pageLimit = 25
        maxIssuesCount = 100
    }

    /**
     * Passes the scenario, publication and optional recommendation id to the tracking call in a
     * task. No success or error handler is given, so the caller gets no result.
     */
    fun recClickEvent(scenarioId: String, publicationId: Int, recId: Int?) {
        runTask({
            recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId, recId)
        }, coroutineDispatchers = coroutineDispatchers)
    }
}
