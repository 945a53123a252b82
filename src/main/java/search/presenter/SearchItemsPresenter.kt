/*
 * Runs searches through a function reference supplied at construction, hands the results to a
 * generic results view, and handles taps on article and publication results. search records the
 * query, which both click handlers later send as the analytics keyword, and stores the result
 * count reported by getResultsCount. An article tap is tracked, then the article of its related
 * issue is opened in a background task. A publication tap is tracked, then navigates to issue
 * detail with a bundle. Where a loading indicator is shown, every outcome hides it again.
 */
package search.presenter

import android.util.Log
import android.util.SparseArray
import android.view.View
import app.analytics2.AnalyticsRepository
import app.bundle.BundleBuilder
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssueDownloadManager
import app.issue.detail.Issue
import app.navigation.AppNavigator
import app.presenter.injection.generic.ArticleResultsView
import app.presenter.injection.generic.ResultsListView
import app.presenter.injection.generic.SearchResultsView
import app.story.model.StoryView
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import kotlin.reflect.KFunction
import com.calnovo.common.util.handleError

/**
 * T is the result item type; search treats searchItemsMethod as a suspending function taking the
 * query String and returning List<T>.
 */
class SearchItemsPresenter<T>(
    private val view: ResultsListView<T>,
    private val searchItemsMethod: KFunction<List<T>>,
    private val navigator: AppNavigator,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val calnovoSdkInteractor: IssueDownloadManager,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), SearchResultsView {

    /**
     * Size of the last successful result list; it is 0 before any search and reset to 0 whenever a
     * search fails.
     */
    private var resultsCount = 0
    /**
     * Query of the latest search call, null until search first runs; it is set before the task
     * starts, so clicks report the newest query even while its results are still pending.
     */
    private var currentSearchString: String? = null

    /* SearchResultsView overridden methods */
    override fun getResultsCount() = resultsCount

    override fun articleClicked(item: StoryView, sourceScreen: String, pos: Int, trackingListType: String) {
        view.showLoading()
        // Click analytics are keyed by string resource IDs: keyword, card position as text, and
        // result type; the keyword is put even when it is still null.
        SparseArray<String>().apply {
            put(R.string.an_param_keyword, currentSearchString)
            put(R.string.an_param_card_pos, pos.toString())
            put(R.string.an_param_result_type, trackingListType)
            calnovoAnalyticsRepository.trackAction(R.string.an_click_search_results, this)
        }

        // Without a related issue no article is opened, and the loading indicator shown above is
        // hidden here.
        if (item.relatedIssue == null) view.hideLoading()
        // Runs only with a related issue, opening the article by the issue's ID and the story's
        // own ID; NetworkError types show the network error and anything else the unexpected
        // error, and failures are also logged under the shared tag.
        item.relatedIssue?.let {
            runTask(
                task = {
                    calnovoSdkInteractor.openArticle(
                        it.issueId,
                        item.id
                    )
                },
                onSuccess = {
                    view.hideLoading()
                },
                onError = {
                    view.hideLoading()
                    when (it) {
                        is CalnovoErrorType.NetworkError -> view.onNetworkError()
                        else -> view.onUnexpectedError()
                    }
                    Log.e(LogTags.TAG, "Unexpected error opening Article", it)
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    override fun publicationClicked(
        viewClicked: View?,
        item: Issue,
        sourceScreen: String,
        pos: Int,
        trackingListType: String
    ) {
        // The keyword is added only once a search has set it, so a tap before any search sends
        // just the position and result type.
        SparseArray<String>().apply {
            currentSearchString?.let {
                put(R.string.an_param_keyword, it)
            }
            put(R.string.an_param_card_pos, pos.toString())
            put(R.string.an_param_result_type, trackingListType)
            calnovoAnalyticsRepository.trackAction(R.string.an_click_search_results, this)
        }
        // The bundle carries the clicked issue and its source screen; the clicked view, which may
        // be null, goes to the navigator with it.
        val bundleBuilder = BundleBuilder(
            "EXTRA_ISSUE_VIEW" to item,
            "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
        )
        navigator.navigateToIssueDetail(viewClicked, bundleBuilder)
    }

    override fun search(searchQuery: String) {
        // Stored before the task runs; the view is then switched to loading with the empty view
        // hidden.
        currentSearchString = searchQuery
        view.showLoading()
        view.hideEmptyView()
        // On success the count is stored before the view updates; an empty list on a view that is
        // also an ArticleResultsView additionally calls showArticles, e.g. zero results there
        // still shows the articles screen.
        runTask(
            task = {
                // The search method is a suspending function reference taking the query
                @Suppress("UNCHECKED_CAST")
                (searchItemsMethod as suspend (String) -> List<T>).invoke(searchQuery)
            },
            onSuccess = {
                resultsCount = it.size
                view.hideLoading()
                view.showSearchResults(it)
                if (it.isEmpty() && view is ArticleResultsView) {
                    view.showArticles()
                }
            },
            onError = {
                view.hideLoading()
                when (it) {
                    is CalnovoException -> {
                        // Calnovo exceptions go through the mapper; its first handler ignores both
                        // of its arguments and falls back to the generic unexpected-error view.
                        handleError(
                            it,
                            { _, _ -> view.onUnexpectedError() },
                            view::onUnexpectedError,
                            view::onNetworkError
                        )
                    }
                    is CalnovoErrorType.NetworkError -> {
                        // CalnovoException is checked first, so any error that is also a
                        // CalnovoException goes through handleError instead of reaching this
                        // branch; after every error branch the count drops to 0.
                        view.onNetworkError()
                    }
                    else -> view.onUnexpectedError()
                }
                resultsCount = 0
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
