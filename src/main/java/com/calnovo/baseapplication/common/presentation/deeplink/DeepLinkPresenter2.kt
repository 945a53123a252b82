/*
 * Resolves an incoming deep-link Uri through DeepLinkNavigator as a task and maps the numeric type
 * of the answer onto one or two AppNavigator calls. checkDeepLinkNavigation is the only entry
 * point; every other method is a private step of navigateToDeepLink and reads one arguments
 * object. Most destinations close the current screen right after navigating, so this screen only
 * passes the user on. The argument classes are imported under alias names, so the name in a
 * signature can differ from the class really cast to: for example, DeepLinkExploreArguments is
 * ArticleIssueDeepLinkArguments.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import app.issue.detail.Issue
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.task.base.BaseTaskRunner
import app.bundle.BundleBuilder
import com.calnovo.baseapplication.common.presentation.deeplink.IssueProfileArguments as DeepLinkIssueProfileArguments
import com.calnovo.baseapplication.common.presentation.deeplink.SearchQueryArguments as DeepLinkIssueListArguments
import com.calnovo.baseapplication.common.presentation.deeplink.CategoryDeepLinkArguments as DeepLinkCategoryArguments
import com.calnovo.baseapplication.common.presentation.deeplink.ArticleIssueDeepLinkArguments as DeepLinkExploreArguments
import com.calnovo.baseapplication.common.presentation.deeplink.ProductDeepLinkArguments as DeepLinkFreeTrialDisclaimerArguments
import com.calnovo.baseapplication.common.presentation.deeplink.EmailDeepLinkArguments as DeepLinkEmailArguments
import com.calnovo.baseapplication.common.presentation.deeplink.CampaignDeepLinkArguments as DeepLinkCampaignArguments

/**
 * Turns the response of DeepLinkNavigator into navigator calls; the type code picks the
 * destination.
 */
class DeepLinkPresenter2(
    private val navigator: AppNavigator,
    private val deepLinkInteractor: DeepLinkNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), DeepLinkPresenter {
    override fun checkDeepLinkNavigation(uri: Uri) {
        // The lookup runs as a task on the given dispatchers, and navigation happens only in
        // onSuccess, so a failed lookup opens nothing.
        runTask(
            task = { deepLinkInteractor.openScreenWith(uri) },
            onSuccess = { navigateToDeepLink(deepLinkResponse = it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Each type value appears once, so branch order does not matter. A new type needs a branch
     * here and, if it carries arguments, the matching cast.
     */
    private fun navigateToDeepLink(deepLinkResponse: DeepLinkResponse) {
        // Each branch casts the arguments to the class that matches its type, so a response whose
        // type and arguments disagree throws ClassCastException. A type not listed here matches no
        // branch and does nothing, and this screen stays open.
        when (deepLinkResponse.type) {
            2 -> {
                openIssueProfile(arguments = deepLinkResponse.arguments as DeepLinkIssueProfileArguments)
                // Every closing branch navigates first and closes second; keep that order when
                // adding a branch.
                navigator.closeScreenWithDefaults()
            }

            3 -> {
                // Type 3 casts to SearchQueryArguments, which is imported under the list-oriented
                // alias.
                openIssueList(arguments = deepLinkResponse.arguments as DeepLinkIssueListArguments)
                navigator.closeScreenWithDefaults()
            }

            1 -> {
                // Type 1 needs no arguments, so the response's arguments are not read at all.
                openHome()
                navigator.closeScreenWithDefaults()
            }

            4 -> {
                // Type 4 casts to CategoryDeepLinkArguments, and openCategory passes its id and
                // name on.
                openCategory(arguments = deepLinkResponse.arguments as DeepLinkCategoryArguments)
                navigator.closeScreenWithDefaults()
            }

            5 -> {
                openLibrary()
                navigator.closeScreenWithDefaults()
            }

            6 -> {
                openExplore()
                navigator.closeScreenWithDefaults()
            }

            7 -> {
                // Type 7 opens the featured article of an issue from home, the same navigator call
                // that type 18 uses.
                openExploreArticle(arguments = deepLinkResponse.arguments as DeepLinkExploreArguments)
                navigator.closeScreenWithDefaults()
            }

            8 -> {
                // The alias hides that this cast is to ProductDeepLinkArguments.
                openProductPage(arguments = deepLinkResponse.arguments as DeepLinkFreeTrialDisclaimerArguments)
                navigator.closeScreenWithDefaults()
            }

            9 -> {
                // Type 9 casts to EmailDeepLinkArguments, and only its email is used.
                openSignUpEmailPrefilled(arguments = deepLinkResponse.arguments as DeepLinkEmailArguments)
                navigator.closeScreenWithDefaults()
            }

            // Unlike most branches, this one does not close the current screen after navigating.
            10 -> {
                openReaderThroughLibrary(arguments = deepLinkResponse.arguments as DeepLinkReaderArguments)
            }

            11 -> {
                openSignUp()
                navigator.closeScreenWithDefaults()
            }

            12 -> {
                openFhSignUp()
                navigator.closeScreenWithDefaults()
            }

            13 -> {
                // Type 13 casts to CampaignDeepLinkArguments and keeps the campaign code for the
                // list.
                openCampaignIssueList(arguments = deepLinkResponse.arguments as DeepLinkCampaignArguments)
                navigator.closeScreenWithDefaults()
            }

            14 -> {
                // Types 14 and 15 cast to classes that are used under their own names, not
                // aliases.
                openSubscriptionPage(arguments = deepLinkResponse.arguments as DeepLinkSubscriptionArguments)
                navigator.closeScreenWithDefaults()
            }

            15 -> {
                openSearch(arguments = deepLinkResponse.arguments as DeepLinkSearchArguments)
                navigator.closeScreenWithDefaults()
            }

            16 -> {
                // Type 16 makes two navigator calls, selecting the account tab and then opening
                // sign-in, before the close.
                openFhSignIn()
                navigator.closeScreenWithDefaults()
            }

            17 -> {
                // Type 17 follows the same two-step pattern, ending on the preferences screen.
                openPreferences()
                navigator.closeScreenWithDefaults()
            }

            // Like type 10, this does not close the current screen; if articleId is null, nothing
            // happens at all.
            18 -> {
                // Type 18 shares DeepLinkReaderArguments with type 10 but reads only issueId and
                // articleId from it.
                openArticleInReader(arguments = deepLinkResponse.arguments as DeepLinkReaderArguments)
            }
        }
    }

    private fun openHome() {
        navigator.navigateToHome()
    }

    private fun openCategory(arguments: DeepLinkCategoryArguments) {
        // The category id and name pass through unchanged, and the trailing flag is fixed at true,
        // as in openCampaignIssueList.
        navigator.navigateToCategoryIssueList(
            arguments.getCategoryId(),
            arguments.getCategoryName(),
            true
        )
    }

    private fun openLibrary() {
        navigator.navigateToHomeAndSelectLibraryTab()
    }

    private fun openExplore() {
        navigator.navigateToHomeAndSelectExploreTab()
    }

    private fun openExploreArticle(arguments: DeepLinkExploreArguments) {
        // The issue id and article id go through as the arguments give them; openArticleInReader
        // reaches the same call with the reader arguments.
        navigator.navigateToHomeAndOpenFeaturedArticle(
            arguments.getIssueId(),
            arguments.getArticleId()
        )
    }

    /**
     * Type 8 opens the free trial disclaimer page for the product, not a plain product page.
     */
    private fun openProductPage(arguments: DeepLinkFreeTrialDisclaimerArguments) {
        navigator.navigateToFreeTrialDisclaimerPage(arguments.getProductId())
    }

    /**
     * Sign up goes to the library tab, the same destination as type 5.
     */
    private fun openSignUp() {
        navigator.navigateToHomeAndSelectLibraryTab()
    }

    private fun openFhSignUp() {
        // Unlike openFhSignIn, no tab is selected first, so the partial sign-in opens over
        // whatever the navigator shows.
        navigator.navigateToFHPartialSignInFromDeepLink()
    }

    /**
     * The account tab is selected first so the sign-in screen opens on top of it; the same order
     * applies in openPreferences.
     */
    private fun openFhSignIn() {
        navigator.navigateToHomeAndSelectAccountTab()
        navigator.navigateToFHSignInFromDeepLink()
    }

    private fun openPreferences() {
        navigator.navigateToHomeAndSelectAccountTab()
        navigator.navigateToPreferences()
    }

    private fun openReaderThroughLibrary(arguments: DeepLinkReaderArguments) {
        // All five reader fields pass through unchanged, and the navigator decides whether the
        // profile or the issue opens.
        navigator.navigateToMagazineProfileOrOpenIssue(
            arguments.publicationId,
            arguments.issueId,
            arguments.pageIndex,
            arguments.articleId,
            arguments.sourceScreen
        )
    }

    /**
     * The Long id is narrowed to Int, so a value above Int.MAX_VALUE wraps, for example 2147483648
     * becomes -2147483648.
     */
    private fun openSubscriptionPage(arguments: DeepLinkSubscriptionArguments) {
        navigator.navigateToHomeAndOpenSubscriptionDialog(arguments.publicationId.toInt())
    }

    private fun openSignUpEmailPrefilled(arguments: DeepLinkEmailArguments) {
        navigator.navigateToSignUpWithEmailDeepLink(arguments.getEmail())
    }

    private fun openSearch(arguments: DeepLinkSearchArguments) {
        // The search term in searchparam goes to the search tab as given, with no trimming or null
        // handling here.
        navigator.navigateToHomeAndSelectSearchTab(arguments.searchparam)
    }

    /**
     * A null listType becomes an empty string, and the last positional argument is always 0.
     */
    private fun openIssueList(arguments: DeepLinkIssueListArguments) {
        navigator.navigateToIssueList(
            arguments.getListd(),
            arguments.getListTitle(),
            arguments.getListType().orEmpty(),
            arguments.getSortBy(),
            0
        )
    }

    private fun openCampaignIssueList(arguments: DeepLinkCampaignArguments) {
        // Campaign lists pass the campaign code along with the id and title, and the final flag is
        // always true.
        navigator.navigateToCampaignList(
            arguments.getListId(),
            arguments.getListTitle(),
            arguments.getCampaignCode(),
            true
        )
    }

    /**
     * With an issueId, the issue detail gets an Issue built from the ids; without one, it opens by
     * magazine id alone.
     */
    private fun openIssueProfile(arguments: DeepLinkIssueProfileArguments) {
        // The nullable issueId picks the route: 42 opens the detail of issue 42 in the arguments'
        // publication, while null opens the publication's detail.
        val issueId = arguments.getIssueId()
        if (issueId != null) {
            // The receiving screen must read the Issue and the source screen under these two exact
            // keys, so renaming a key here needs the same change there.
            navigator.navigateToIssueDetail(
                null,
                BundleBuilder(
                    "EXTRA_ISSUE_VIEW" to Issue(
                        issueId.toInt(),
                        arguments.getPublicationId(),
                        null,
                        null,
                        null
                    ),
                    "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to arguments.getSourceScreen()
                ),
                true
            )
        } else {
            // This form takes the publication id and source screen directly, with no Issue or
            // bundle.
            navigator.navigateToIssueDetail(
                arguments.getPublicationId(),
                arguments.getSourceScreen(),
                true
            )
        }
    }

    private fun openArticleInReader(arguments: DeepLinkReaderArguments) {
        // Only articleId is null-checked; the issue id is passed on exactly as the arguments hold
        // it.
        arguments.articleId?.let {
            navigator.navigateToHomeAndOpenFeaturedArticle(
                arguments.issueId,
                it
            )
        }
    }
}
