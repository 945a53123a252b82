/*
 * Drives the storefront screen: it loads the storefront lists and turns clicks on banners, issues,
 * stories, recommendations and "view all" rows into navigator calls. Work is started through
 * runTask from BaseTaskRunner with the injected dispatchers, and results come back to private
 * callbacks that hide the loading state and update the view. The first load, swipe refresh and the
 * retry button all go through loadStorefront. onLoadingCancelled stops pending tasks, and a
 * recommendation click is the only click that also starts a tracking task.
 */
package com.calnovo.baseapplication.common.presentation.storefront.presenter

import android.util.SparseArray
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.StorefrontRepository
import app.content.model.CampaignIssueListBannerEntity as CampaignIssueListBanner
import app.content.model.DeepLinkBannerEntity as DeepLinkBanner
import app.content.model.ExternalLinkTarget
import app.content.model.ImageSet
import app.content.model.ParcelableModel
import app.content.model.Placeholder
import app.content.model.ResourceTarget
import app.content.model.SimpleBanner
import app.content.model.StoryEntity
import app.content.model.ResourceTarget2 as SubscriptionTarget
import app.content.model.TitledBanner
import app.ui.support.isNetworkError
import app.issue.detail.Issue
import storefront.presentation.StorefrontPresenter as StorefrontPresenterContract
import storefront.presentation.StorefrontView
import app.navigation.AppNavigator
import app.config.model.ConfigurationRepository
import app.bundle.BundleBuilder
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.task.base.BaseTaskRunner
import e.i.e.review.flow.ReviewFlowController

class StorefrontPresenter(
    private val storefrontInteractor: StorefrontRepository,
    private var view: StorefrontView,
    private val navigator: AppNavigator,
    private val calnovoSdkInteractor: IssueDownloadManager,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val configurationRepository: ConfigurationRepository,
    private val reviewInteractor: ReviewFlowController,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BaseTaskRunner(), StorefrontPresenterContract {

    /**
     * Success callback for loadStorefront. A null list is shown as an empty storefront, and the
     * review dialog is offered only here, after the lists reach the view, so a failed load never
     * triggers it.
     */
    private fun onStorefrontLoaded(list: List<ParcelableModel>?) {
        view.hideLoading()
        view.loadStorefrontLists(list.orEmpty())
        reviewInteractor.showReviewDialogIfAvailable()
    }

    /**
     * Error callback for loadStorefront. It hides loading before picking a message; a null
     * throwable, or any error that isNetworkError rejects, gets the unexpected-error message.
     */
    private fun onStorefrontRequestError(throwable: Throwable?) {
        view.hideLoading()
        if (throwable?.isNetworkError() == true) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }

    /**
     * Chooses the story-specific error message and passes the story back, so the view can refer to
     * the item that failed; a null throwable counts as unexpected.
     */
    private fun onStoryRequested(story: StoryEntity, t: Throwable?) {
        if (t?.isNetworkError() == true) {
            view.onGetStoryNetworkError(story)
        } else {
            view.onGetStoryUnexpectedError(story)
        }
    }

    override fun loadStorefront() {
        // Ghost mode is shown before the task starts, and both callbacks call hideLoading, so the
        // screen leaves the loading state whether the load succeeds or fails.
        view.showGhostMode()

        runTask(
            task = { storefrontInteractor.getStorefront() },
            onError = ::onStorefrontRequestError,
            onSuccess = ::onStorefrontLoaded,
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    override fun onClickBannerItem(bannerItem: ImageSet) {
        // Each banner subtype maps to exactly one navigator call. Missing text fields become empty
        // strings, a missing targetKey becomes -1, and Placeholder banners do nothing on click.
        when (bannerItem) {
            is SimpleBanner -> navigator.navigateToCategoryIssueList((bannerItem.actionId ?: "").toInt(), bannerItem.title ?: "")
            is TitledBanner -> navigator.navigateToIssueList(bannerItem.actionId ?: "", bannerItem.title ?: "", bannerItem.type ?: "", 0)
            is CampaignIssueListBanner ->
                navigator.navigateToCampaignList(
                    bannerItem.actionId ?: "",
                    bannerItem.title ?: "",
                    bannerItem.campaignCode ?: "",
                )
            is ExternalLinkTarget -> navigator.navigateToUrl(bannerItem.openExternalUrl ?: "")
            is Placeholder -> Unit
            is ResourceTarget -> navigator.navigateToFreeTrialDisclaimerPage(bannerItem.targetKey?.toLong() ?: -1L)
            is SubscriptionTarget -> navigator.navigateToHomeAndOpenSubscriptionDialog(bannerItem.targetKey?.toInt() ?: -1)
            is DeepLinkBanner -> navigator.navigateToDeepLinkActivity(bannerItem.targetKey)
        }
    }

    override fun onClickIssueItem(
        resource: Any,
        issueView: Issue,
        sourceScreen: String,
    ) {
        // The issue and the source screen travel to the detail screen in a bundle under these
        // string keys.
        navigator.navigateToIssueDetail(
            resource,
            BundleBuilder(
                "EXTRA_ISSUE_VIEW" to issueView,
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen,
            ),
        )
    }

    override fun onClickStoryItem(storyEntity: StoryEntity) {
        // Loading is shown before the article request and hidden in both outcomes; the error path
        // hides it before choosing a network or unexpected message for this story.
        view.showLoading(false)
        runTask(
            task = { calnovoSdkInteractor.openArticle(storyEntity.issueId, storyEntity.id) },
            onError = {
                view.hideLoading()
                onStoryRequested(storyEntity, it)
            },
            onSuccess = { view.hideLoading() },
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    /**
     * Cancels the tasks started through runTask, such as a pending storefront load or article
     * open.
     */
    override fun onLoadingCancelled() = cancelTasks()

    override fun onSwipedToRefresh() = loadStorefront()

    override fun onViewAllClicked(
        listCode: String,
        listTitle: String,
        listType: String,
        rowType: Int,
    ) {
        // The list code and list type are keyed by string resource ids, so the view-all analytics
        // event carries them as parameters.
        val sparseArray =
            SparseArray<String>().apply {
                put(com.calnovo.sdk.R.string.an_param_list_id, listCode)
                put(com.audiencemedia.app501.R.string.an_param_list_type, listType)
            }
        storefrontInteractor.trackOnViewAllClicked(
            com.audiencemedia.app501.R.string.an_click_list_view_all,
            sparseArray,
        )
        // Row types 0 and 2 open the plain issue list; unknown row types do nothing
        when (rowType) {
            0,
            2,
            -> navigator.navigateToIssueList(listCode, listTitle, listType, rowType)

            // Row type 1 goes to the explore tab when the Explore tab is shown and to the featured articles
            // list otherwise; the row type itself is not passed on.
            1 ->
                if (configurationRepository.hasExploreTab()) {
                    navigator.navigateToHomeAndSelectExploreTab()
                } else {
                    navigator.navigateToFeaturedArticlesList()
                }

            // Row type 3 passes rowType on as well, which here is always 3.
            3 -> navigator.navigateToRecommendationsIssueList(listTitle, rowType)
            else -> Unit
        }
    }

    override fun onClickRecommendationItem(
        resource: Any,
        issueView: Issue,
        sourceScreen: String,
    ) {
        // Tracking starts as its own task before navigation, and no callbacks handle its result,
        // so a tracking failure does not stop the detail screen from opening.
        trackRecClickEventYusp(
            "A_MAIN_RECO",
            issueView.publicationId,
        )
        navigator.navigateToIssueDetail(
            resource,
            BundleBuilder(
                "EXTRA_ISSUE_VIEW" to issueView,
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen,
            ),
        )
    }

    /**
     * Runs the recommendation click report with no onError or onSuccess handler, so its result is
     * ignored.
     */
    private fun trackRecClickEventYusp(scenarioId: String, publicationId: Int) {
        runTask(
            task = { recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId) },
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    /**
     * Retry reloads the storefront the same way a swipe refresh does.
     */
    fun onClickRetryButton() = loadStorefront()
}
