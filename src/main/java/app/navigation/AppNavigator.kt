/*
 * Declares the full set of screen transitions a screen can ask for, plus the closeScreen contract
 * it inherits from ScreenCloser, so callers depend on this interface rather than on an
 * implementation. Every member is abstract, so the actual routing lives in implementing classes.
 * Simple screens take no arguments, web-style pages take a sourceId with a title or URL, and
 * richer flows receive a BundleBuilder. Defaulted request-code and messageId parameters all
 * resolve to REQUEST_CODE_AUTHENTICATION_ACTIVITY, which is 1001 in NavigationConstants.
 */
package app.navigation

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.bundle.BundleBuilder
import app.ui.screen.ScreenCloser
import java.util.HashMap

/*
 * Navigation actions that screens can trigger. Parameters that end in a request
 * code default to REQUEST_CODE_AUTHENTICATION_ACTIVITY.
 */
interface AppNavigator : ScreenCloser {
    /**
     * The messageId parameter falls back to the authentication request code, 1001, just like the
     * request-code parameters do, so callers that omit it get 1001.
     */
    fun navigateToPlingAuthentication(
        email: String,
        messageId: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToSignInForResult(
        title: String,
        sourceScreen: String,
        requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    /**
     * With no argument, messageId becomes 1001, the same value the deep-link partial sign-in below
     * uses.
     */
    fun navigateToFHSignInFromDeepLink(messageId: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToFHPartialSignInFromDeepLink(messageId: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToSignInFormForResult(
        email: String,
        messageId: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToSignUpForResult(
        email: String,
        messageId: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToSignUpWithEmailDeepLink(
        email: String,
        messageId: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    /**
     * Unlike the other sign-in entries, this one takes no request code or messageId, so a caller
     * cannot choose one here.
     */
    fun navigateToGigyaSignInFormForResult(email: String)

    fun navigateToFHPartialSignInForResult(
        email: String,
        messageId: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToFhAuthentication(
        sourceId: Int,
        email: String,
        screenTitle: String,
        requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToGigyaSignUpForResult(
        email: String,
        sharedElement: Boolean = false
    )

    fun navigateToPreferences()

    fun navigateToTermsOfService(
        sourceId: Int,
        url: String
    )

    fun navigateToHowTo()

    fun navigateToLegalInformation()

    fun navigateToEmailNotificationPreferences()

    fun navigateToCancelAnytime(
        sourceId: Int,
        screenTitle: String?
    )

    fun navigateToContactUsUrl(
        sourceId: Int,
        @StringRes title: Int,
        url: String
    )

    fun navigateToContactUsEmail(
        sourceId: Int,
        @StringRes title: Int,
        @StringRes subject: Int,
        @StringRes messageBody: Int,
        toMail: String
    )

    fun navigateToPrivacyPolicy(
        sourceId: Int,
        screenTitle: String
    )

    fun navigateToCookiesPolicy(
        sourceId: Int,
        @StringRes title: Int
    )

    fun navigateToCCPA(
        sourceId: Int,
        @StringRes title: Int
    )

    fun navigateToDoNotSellMyData(
        sourceId: Int,
        @StringRes title: Int
    )

    fun navigateToPurchaseSummary(args: BundleBuilder)

    fun navigateToSyncLibrary()

    /**
     * The sourceId here is a Long, while the other navigation methods take an Int sourceId.
     */
    fun navigateToFreeTrialDisclaimerPage(
        sourceId: Long,
        sharedElement: Boolean = false
    )

    fun navigateToThankYouPage(args: BundleBuilder)

    fun navigateToUserProfile()

    /**
     * Only the magazine id is required, because issueId, pageId and magazineImageUrl all default
     * to null.
     */
    fun navigateToMagazineProfileOrOpenIssue(
        sourceId: Int,
        magazineId: Int,
        issueId: Int? = null,
        pageId: Int? = null,
        magazineImageUrl: String? = null
    )

    fun navigateToIssueDetail(
        issueId: Int,
        title: String,
        sharedElementList: Boolean = false
    )

    fun navigateToIssueDetailWithinCampaign(
        issueId: Any?,
        args: BundleBuilder
    )

    fun navigateToRecommendationsIssueList(
        categoryId: String,
        @StringRes categoryTitle: Int
    )

    fun navigateToCategoryIssueList(
        categoryId: Int,
        categoryTitle: String,
        sharedElementList: Boolean = false
    )

    /**
     * This overload differs from the one above only by a leading nullable sourceRepository, so a
     * call that passes an Int first resolves to the shorter form.
     */
    fun navigateToCategoryIssueList(
        sourceRepository: Any?,
        categoryId: Int,
        categoryTitle: String,
        sharedElementList: Boolean = false
    )

    fun navigateToCampaignList(
        categoryId: String,
        categoryTitle: String,
        categoryLabel: String,
        sharedElement: Boolean = false
    )

    fun navigateToIssueList(
        categoryId: String,
        categoryTitle: String,
        categoryLabel: String,
        @IdRes sharedElementList: Int,
        sharedElement: Boolean = false
    )

    /**
     * The defaulted categorySubtitle sits before the required sharedElementList. A call that skips
     * the subtitle must name sharedElementList, otherwise a positional call with three strings and
     * an Int resolves to the overload above.
     */
    fun navigateToIssueList(
        categoryId: String,
        categoryTitle: String,
        categoryLabel: String,
        categorySubtitle: String? = null,
        @IdRes sharedElementList: Int,
        sharedElement: Boolean = false,
    )

    /**
     * With requestCode omitted, this uses 1001, the same default the sign-in flows use.
     */
    fun navigateToPaymentSummary(
        categoryLabel: String,
        requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToPaymentInformationForResult(
        pricePointHashCode: Int,
        categoryLabel: String
    )

    fun navigateToAycrPurchaseSummary(args: BundleBuilder)

    fun navigateToAycrThankYouPage(args: BundleBuilder)

    fun navigateToFeaturedArticlesList()

    fun navigateToIssueMoreDetail(args: BundleBuilder)

    fun navigateToUrl(url: String)

    fun navigateToExternalUrl(
        sourceId: Int,
        @StringRes title: Int
    )

    fun navigateToDeepLinkActivity(destination: String)

    fun navigateBookmarksByTitle(args: BundleBuilder)

    fun navigateToTocList(
        sourceId: Int,
        issueId: Int
    )

    fun navigateToThirdPartyLibraries()

    fun navigateToIssueCover(
        categoryId: Any?,
        categoryTitle: String,
        coverUrl: String
    )

    fun navigateToChangePassword()

    fun navigateToTitleIssues(args: BundleBuilder)

    fun navigateToRestorePurchases()

    /**
     * A titleResource of -1 is the value used whenever the caller passes none, and the next method
     * shares the same default.
     */
    fun navigateToHomeAndSelectLibraryTab(titleResource: Int = -1)

    fun navigateToHomeAndSelectShopTab(titleResource: Int = -1)

    fun navigateToHomeAndSelectExploreTab()

    fun navigateToHomeAndSelectSearchTab(searchWord: String)

    fun navigateToHomeAndSelectAccountTab()

    fun navigateToHome()

    fun navigateToDefaultTab()

    fun navigateToHomeAndOpenFeaturedArticle(
        tabId: Int,
        featuredArticleId: Int
    )

    fun navigateToHomeAndOpenSubscriptionDialog(tabId: Int)

    /**
     * Unlike most methods here, requestCode has no default, so every caller must supply one.
     */
    fun navigateToPublicationIssueList(
        sourceId: Int,
        publicationId: Int,
        issueId: Int,
        requestCode: Int
    )

    /**
     * This overload is told apart from the earlier navigateToIssueDetail by its parameter types: a
     * nullable Any? followed by a BundleBuilder, instead of an Int followed by a String.
     */
    fun navigateToIssueDetail(
        rootCategoryId: Any?,
        args: BundleBuilder,
        sharedElementList: Boolean = false
    )

    fun navigateToInternationalStore()

    fun navigateToPlayStore()

    /**
     * This re-declares the ScreenCloser contract with the same signature, and both the request
     * code and the analytics map may be null.
     */
    override fun closeScreen(
        requestCode: Int?,
        analyticsProperties: HashMap<String, Boolean>?
    )
}
