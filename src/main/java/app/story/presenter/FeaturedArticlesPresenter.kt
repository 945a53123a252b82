/*
 * Drives a story list screen: getExploreContent fetches a page of articles through the
 * featured-articles interactor, converts them to StoryView items and renders the resulting state
 * on the StoryRenderer. Item clicks open either an article inside its issue or an external URL
 * through the SDK interactor. Each request renders Loading before the task and Loaded afterwards.
 * Network errors map to ViewState.Failed and any other error to ViewState.Loaded. nextPageNum is
 * shared state: it advances only after a non-empty page, and it decides both the empty-state
 * choice and whether latest-news mode fetches again.
 */
package app.story.presenter

import app.catalog.dto.ArticleDto
import app.domain.interactor.FeaturedArticlesInteractor
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.story.model.StoryView
import app.task.base.BaseTaskRunner
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer
import com.calnovo.baseapplication.common.presentation.story.view.state.StoryViewState as GetStoryViewState
import com.calnovo.baseapplication.common.presentation.story.view.state.ViewState
import rx.Scheduler
import app.ui.support.isNetworkError

class FeaturedArticlesPresenter(
    private val view: StoryRenderer,
    private val featuredArticlesInteractor: FeaturedArticlesInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val isLatestNews: Boolean,
    private val newsstandsConverter: NewsstandsConverter,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val observeOnScheduler: Scheduler,
    private val subscribeOnScheduler: Scheduler
) : BaseTaskRunner(), StoryPresenter {

    /**
     * Page to request next; starts at 1 and is incremented in getExploreContent only when the
     * fetched list has at least one article.
     */
    override var nextPageNum = 1
    /**
     * List key passed to getArticlesContent; it can be reassigned before loading, but
     * trackScreen's non-latest-news branch reports the literal default.
     */
    var storyListIdentifier: String = "storefront_list_08"

    private fun hideProgress() {
        view.render(GetStoryViewState.Loaded(false))
    }

    /**
     * Per-story error: a network failure renders ViewState.Failed and any other error
     * ViewState.Loaded, both carrying the story that failed.
     */
    private fun onStoryRequestError(story: StoryView, error: Throwable) {
        if (error.isNetworkError()) {
            view.render(GetStoryViewState.GetStoryError(story, ViewState.Failed))
        } else {
            view.render(GetStoryViewState.GetStoryError(story, ViewState.Loaded))
        }
    }

    /**
     * Used when the story has no related issue. On failure, Loaded is rendered before
     * onStoryRequestError so the loading state is closed before the error state is shown.
     */
    private fun openExternalUrl(title: String, storyView: StoryView) {
        view.render(GetStoryViewState.Loading(true))

        runTask({
            calnovoSdkInteractor.openExternalArticle(title, storyView.storyUrl, storyView.author)
        },
            onSuccess = {
                view.render(GetStoryViewState.Loaded(true))
            },
            onError = { error ->
                view.render(GetStoryViewState.Loaded(true))

                onStoryRequestError(storyView, error)
            }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Opens the article by issue id and story id, with the same loading and error sequence as
     * openExternalUrl.
     */
    private fun openFeaturedArticle(issueId: Int, storyView: StoryView) {
        view.render(GetStoryViewState.Loading(true))

        runTask({
            calnovoSdkInteractor.openArticle(issueId, storyView.id)
        },
            onSuccess = {
                view.render(GetStoryViewState.Loaded(true))
            },
            onError = { error ->
                view.render(GetStoryViewState.Loaded(true))

                onStoryRequestError(storyView, error)
            }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * List-level error; it also passes whether the view already holds content, read at the moment
     * the error arrives.
     */
    private fun showError(error: Throwable) {
        if (error.isNetworkError()) {
            view.render(GetStoryViewState.Error(ViewState.Failed, view.isContentLoaded()))
        } else {
            view.render(GetStoryViewState.Error(ViewState.Loaded, view.isContentLoaded()))
        }
    }

    private fun showProgress() {
        view.render(GetStoryViewState.Loading(false))
    }

    private fun showResultsInView(list: List<ArticleDto>) {
        val storyViewList = newsstandsConverter.transformFeaturedArticlesList(list)
        
        // Empty is shown only for the first page. For example, page 3 returning nothing renders
        // Featured with an empty list, and nextPageNum stays 3.
        if (storyViewList.isEmpty() && nextPageNum == 1) {
            view.render(GetStoryViewState.Empty)
        } else {
            view.render(GetStoryViewState.Featured(storyViewList))
        }
    }

    override fun clickOnStoryItem(storyView: StoryView) {
        featuredArticlesInteractor.trackClickOnLatestNewsArticle(storyView.title)

        // A related issue routes to openFeaturedArticle and a null one to openExternalUrl;
        // openFeaturedArticle returns Unit, which is non-null, so the elvis branch runs only for
        // the null case.
        storyView.relatedIssue?.let {
            openFeaturedArticle(it.issueId, storyView)
        } ?: openExternalUrl(storyView.title, storyView)
    }

    override fun getExploreContent() {
        // In latest-news mode only page 1 is fetched: once a non-empty page has moved nextPageNum
        // past 1, later calls return without rendering anything.
        if (isLatestNews && nextPageNum > 1) {
            return
        }

        showProgress()

        var size = 0

        // Pages are requested 40 at a time. The increment follows showResultsInView, so the Empty
        // check still sees the page just fetched; an error leaves nextPageNum unchanged, so the
        // next call asks for the same page.
        runTask({
            featuredArticlesInteractor.getArticlesContent(storyListIdentifier, nextPageNum, 40)
        },
            onSuccess = {
                size = it.size
                showResultsInView(it)
                hideProgress()
                if (size > 0) nextPageNum++
            },
            onError = {
                showError(it)
                hideProgress()
            }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun onLoadingCancelled() {
        cancelTasks()
    }

    /**
     * Only stories with a related issue are tracked here, with publication, issue and story ids
     * sent as strings.
     */
    override fun trackClickOnArticle(storyView: StoryView, articlePosition: Int, listName: String, sourceScreen: String) {
        storyView.relatedIssue?.let {
            featuredArticlesInteractor.trackClickOnArticle(
                it.publicationId.toString(),
                it.issueId.toString(),
                storyView.id.toString(),
                articlePosition,
                listName,
                sourceScreen
            )
        }
    }

    override fun trackScreen() {
        if (isLatestNews) {
            featuredArticlesInteractor.trackLatestNewsScreen()
        } else {
            featuredArticlesInteractor.trackScreen("storefront_list_08")
        }
    }
}
