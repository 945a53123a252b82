/*
 * Drives the home screen: it binds a refresh service, listens for network changes through that
 * service connection, and turns taps on issues and articles into navigation.
 * openMagazineProfileOrReader is the main flow. It shows a blocking progress indicator, checks
 * login, and then runs a task that first looks for the issue in the local library and then checks
 * entitlements. The result either opens the reader in the library tab or opens the issue detail in
 * the storefront tab. registerServices and unregisterServices are meant as a pair: one adds this
 * presenter as the network listener and the other removes it.
 */
package home.presenter

import android.app.Application
import android.content.Context
import android.content.Intent
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssuesFetcher
import app.domain.interactor.SessionManager
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.entitlements.mapper.IssueDetailMapper
import app.entitlements.state.AccessStateProvider
import app.bundle.BundleBuilder
import app.issue.detail.Issue
import app.issue.detail.SubscriptionType
import app.navigation.AppNavigator
import app.cydenex.entitlements.CydenexInteractor
import app.task.base.BaseTaskRunner
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeScreen
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView
import com.calnovo.sdk.domain.model.external.ArticleInformation
import e.i.e.review.flow.ReviewFlowController

/**
 * Serves both as the HomeView implementation and as the network listener. Asynchronous work goes
 * through runTask from BaseTaskRunner, which gets the injected dispatchers and reports back
 * through onSuccess or onError.
 */
class HomePresenter(
    private val contractView: HomeScreen,
    private val homeInteractor: SessionManager,
    private val connectivityServiceConnection: RefreshServiceConnection,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val validationInteractor: AccessStateProvider,
    private val userManagerRepository: UserManagerRepository,
    private val fetchIssuesInteractor: IssuesFetcher,
    private val cydenexInteractor: CydenexInteractor,
    private val configurationRepository: ConfigurationRepository,
    private val issueMapper: IssueDetailMapper,
    private val reviewInteractor: ReviewFlowController,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val navigator: AppNavigator,
    private val application: Application
) : BaseTaskRunner(), HomeView {
    /**
     * BIND_AUTO_CREATE lets Android create the service if it is not already running. Once the
     * listener is added, onConnectionAvailable and onConnectionLost reach this presenter.
     */
    override fun registerServices() {
        val intent = Intent(application, HomeRefreshService::class.java)
        application.bindService(intent, connectivityServiceConnection, Context.BIND_AUTO_CREATE)
        connectivityServiceConnection.addNetworkListener(this)
    }

    override fun registerSessionStart() {
        homeInteractor.registerSessionStart()
    }

    override fun unregisterServices() {
        // Android throws IllegalArgumentException when unbinding a connection that is not bound,
        // so the flag guards the call. Resetting it makes a repeated call skip the unbind.
        if (connectivityServiceConnection.bound) {
            application.unbindService(connectivityServiceConnection)
            connectivityServiceConnection.bound = false
        }
        // The listener is removed even when nothing was bound, so the presenter gets no further
        // callbacks.
        connectivityServiceConnection.removeNetworkListener(this)
    }

    override fun isUserLogged(): Boolean {
        return homeInteractor.isUserLogged()
    }

    override fun isLatestNewsIncluded(): Boolean {
        return configurationRepository.isLatestNewsIncluded()
    }

    override fun openIssueDetail(articleInformation: ArticleInformation, sourceScreen: String) {
        // Unlike openMagazineProfile, which passes only the two ids, this fills all five Issue
        // fields from the article.
        val issueView = Issue(
            articleInformation.issueId,
            articleInformation.publicationId,
            articleInformation.issueName,
            articleInformation.issueCover,
            articleInformation.publicationName
        )
        // These keys match the ones in openMagazineProfile, so issue detail reads the same extras
        // from either path.
        val bundle = BundleBuilder(
            "EXTRA_ISSUE_VIEW" to issueView,
            "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
        )
        navigator.navigateToIssueDetail(null, bundle)
    }

    override fun openFeaturedArticle(issueId: Int, articleId: Int) {
        // Both callbacks hide the progress indicator, so it does not stay on screen after an
        // error.
        contractView.showBlockingProgress()
        runTask(
            task = { calnovoSdkInteractor.openArticle(issueId, articleId) },
            onSuccess = { contractView.hideBlockingProgress() },
            onError = {
                contractView.hideBlockingProgress()
                contractView.showUnexpectedError()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun openMagazineProfileOrReader(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        articleId: Int?,
        sourceScreen: String?
    ) {
        // The logged-out branch below hides this indicator again straight away, with no task
        // started.
        contractView.showBlockingProgress()
        if (userManagerRepository.isUserLogged()) {
            runTask(
                task = {
                    if (isIssueAlreadyInLibrary(issueId)) {
                        hasAccessToMagazine(publicationId, issueId)
                    } else {
                        false
                    }
                },
                onSuccess = { hasAccess ->
                    contractView.hideBlockingProgress()
                    if (hasAccess) {
                        openReader(
                            publicationId = publicationId,
                            issueId = issueId,
                            pageIndex = pageIndex,
                            articleId = articleId
                        )
                    } else if (sourceScreen != null) {
                        openMagazineProfile(publicationId, issueId, sourceScreen)
                    }
                },
                onError = {
                    contractView.hideBlockingProgress()
                    contractView.showUnexpectedError()
                },
                coroutineDispatchers = coroutineDispatchers
            )
        } else {
            contractView.hideBlockingProgress()
            // A logged-out user never reaches the reader. They get the profile, or nothing when
            // sourceScreen is null.
            if (sourceScreen != null) {
                openMagazineProfile(
                    publicationId = publicationId,
                    issueId = issueId,
                    sourceScreen = sourceScreen
                )
            }
        }
    }

    fun openDeepLink(deepLinkUrl: String) {
        navigator.navigateToDeepLinkActivity(deepLinkUrl)
    }

    private fun openMagazineProfile(publicationId: Int, issueId: Int, sourceScreen: String) {
        // Switches to the storefront tab first, so issue detail opens on top of it. The Issue
        // carries only the two ids; its name and cover stay null.
        contractView.openStorefront()
        navigator.navigateToIssueDetail(
            null,
            BundleBuilder(
                "EXTRA_ISSUE_VIEW" to Issue(issueId, publicationId, null, null),
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
            )
        )
    }

    private fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?) {
        // Selects the library tab before the reader opens.
        contractView.openLibrary()
        contractView.openReader(publicationId, issueId, pageIndex, articleId)
    }

    /**
     * Performs check to verify if the user has access to the magazine
     *
     * @param publicationId publication tied to the magazine
     * @param issueId magazine/issue of the publication
     * @return true in case of the user has access to the magazine
     */
    private suspend fun hasAccessToMagazine(publicationId: Int, issueId: Int): Boolean {
        // Issue and publication details are fetched together, with null as the third argument. The
        // mapper combines them into one detail view.
        val (detailIssueDto, detailPublicationDto) =
            cydenexInteractor.getIssueAndPublicationDetails(publicationId, issueId, null)

        val issueDetailView = issueMapper.mapToIssueDetailView(detailIssueDto, detailPublicationDto)

        // Falls back to UNKNOWN when there is no default subscription or it has no product. That
        // value is still passed to the subscription check.
        val subscriptionType =
            issueDetailView.defaultSubscriptionView?.product?.type ?: SubscriptionType.UNKNOWN

        // Check for single issue
        return if (validationInteractor.hasAccessToSingleIssue(issueId)) {
            // A single-issue purchase grants access on its own, so the subscription check runs
            // only when it fails.
            true
        } else {
            // Check for subscriptions
            validationInteractor.hasAccessToSubscription(subscriptionType, publicationId, issueId)
        }
    }

    /**
     * Verify if we have already downloaded a specific issue in our library
     *
     * @param issueId issue to check for
     * @return true in case we have a local issue
     */
    private suspend fun isIssueAlreadyInLibrary(issueId: Int): Boolean =
        fetchIssuesInteractor.fetchLocalIssues()
            .issues
            .any { it.issueId == issueId }

    /**
     * Reloads every tab each time the connection returns. onConnectionLost does nothing, so
     * content that is already loaded stays visible while offline.
     */
    override fun onConnectionAvailable() {
        contractView.reloadAllTabs()
    }

    override fun onConnectionLost() {
        // no-op
    }

    override fun onFragmentShown(key: HomeFragmentAdapter.FragmentKey) {
        // Only showing the storefront fragment asks the review controller for its dialog. The
        // controller decides whether the dialog actually appears.
        when (key) {
            is HomeFragmentAdapter.FragmentKey.StorefrontKey -> {
                reviewInteractor.showReviewDialogIfAvailable()
            }

            else -> {
                // no-op
            }
        }
    }
}
