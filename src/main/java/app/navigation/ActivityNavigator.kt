/*
 * Turns each navigation request into an explicit Intent for a screen named by its full class
 * string, fills in the extras that screen reads, and starts it from the activity held by the
 * ActivityScreenCloser base. Each request first reads that activity through activity.get(); when
 * that yields null, no screen is started and nothing else is reported. The extras keys and value
 * types are a contract with the launched screens; for example, EXTRA_ISSUE_LIST_IDENTIFIER and
 * EXTRA_LIST_TITLE are written as Strings in every method here. Launches that expect an answer use
 * startActivityForResult with either a fixed code or the caller's requestCode, and some fixed
 * codes are shared by unrelated screens: 1011, 1001 and 1012 each serve several. Shorter overloads
 * forward to fuller ones, and the three issue-detail entry points all end in navigateIssueDetail.
 */
package app.navigation

import android.app.Activity
import android.app.ActivityOptions
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.audiencemedia.app501.R
import app.bundle.BundleBuilder
import app.ui.common.isNullOrEmpty
import app.ui.screen.ActivityScreenCloser
import java.net.URI

/**
 * Keeps no state of its own: activity comes from ActivityScreenCloser, and every launch reads it
 * afresh through get(), skipping the launch whenever that returns null.
 */
class ActivityNavigator(activity: Activity) : ActivityScreenCloser(activity), AppNavigator {
    /**
     * The fragment must be attached when this runs, because fragment.activity is null before
     * attach and after detach, and the !! then throws NullPointerException during construction.
     */
    constructor(fragment: Fragment) : this(fragment.activity!!)

    override fun navigateToIssueDetail(
        sharedView: Any?,
        extras: BundleBuilder,
        isDeepLink: Boolean,
    ) {
        // Writes the deep-link flag into the caller's extras before conversion, so the issue
        // detail screen receives it together with whatever the caller built.
        extras.put("EXTRA_IS_DEEPLINK", isDeepLink)

        navigateIssueDetail(sharedView, extras.toBundle())
    }

    /**
     * This is the shared-element variant. When sharedView is a View, the launch animates it under
     * the toolbar_title_transition name. Any other value, including null, takes a plain launch
     * with the same extras and the same request code.
     */
    override fun navigateToCategoryIssueList(
        sharedView: Any?,
        categoryId: Int,
        categoryTitle: String,
        isDeepLink: Boolean,
    ) {
        activity.get()?.let {
            val intent = Intent()
            // setClassName(context, name) pairs the class string with this app's package, so the
            // string must name an activity declared in this app's manifest. A mistyped or renamed
            // class still compiles and fails only at launch with ActivityNotFoundException.
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity",
            )

            intent.putExtra("EXTRA_LIST_TITLE", categoryTitle)
            // Stored as a String to match every other writer of EXTRA_ISSUE_LIST_IDENTIFIER in
            // this class; for example, category 42 arrives as "42".
            intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", categoryId.toString())
            intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)

            if (sharedView is View) {
                // makeSceneTransitionAnimation pairs sharedView with the transition name, and the
                // launched screen's view must carry that same name for the element to animate
                // across.
                it.startActivityForResult(
                    intent,
                    1011,
                    ActivityOptions

                        .makeSceneTransitionAnimation(
                            it,
                            sharedView,
                            it.getString(R.string.toolbar_title_transition),
                        ).toBundle(),
                )
            } else {
                it.startActivityForResult(intent, 1011)
            }
        }
    }

    /**
     * Forwards with sortBy set to null, so the launched list receives no EXTRA_SORT_BY key at all.
     */
    override fun navigateToIssueList(
        issueListIdentifier: String,
        issueListName: String,
        issueListType: String,
        viewTypeId: Int,
        isDeepLink: Boolean,
    ) {
        navigateToIssueList(
            issueListIdentifier,
            issueListName,
            issueListType,
            null,
            viewTypeId,
            isDeepLink,
        )
    }

    /**
     * Fullest issue-list launch: view type, title, list type, deep-link flag, optional sort and
     * identifier all go into one intent, and results come back under request code 1011.
     */
    override fun navigateToIssueList(
        issueListIdentifier: String,
        issueListName: String,
        issueListType: String,
        sortBy: String?,
        viewTypeId: Int,
        isDeepLink: Boolean,
    ) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity",
            )

            intent.putExtra("EXTRA_LIST_VIEW_TYPE_ID", viewTypeId)
            intent.putExtra("EXTRA_LIST_TITLE", issueListName)
            intent.putExtra("EXTRA_LIST_TYPE", issueListType)
            intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)

            // When sortBy is null the key is left out rather than stored as null. getStringExtra
            // returns null in both cases, but hasExtra tells them apart.
            if (sortBy != null) intent.putExtra("EXTRA_SORT_BY", sortBy)

            intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", issueListIdentifier)

            it.startActivityForResult(intent, 1011)
        }
    }

    /**
     * Builds the issue detail extras directly as a Bundle instead of through a BundleBuilder. It
     * never animates a view, because navigateIssueDetail receives null as the anchor.
     */
    override fun navigateToIssueDetail(
        publicationId: Int,
        sourceScreen: String,
        isDeepLink: Boolean,
    ) {
        val extras = Bundle().apply {
            putInt("EXTRA_PUBLICATION_IDENTIFIER", publicationId)
            putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
            putBoolean("EXTRA_IS_DEEPLINK", isDeepLink)
        }
        navigateIssueDetail(null, extras)
    }

    /**
     * Unlike the builder-based navigateToIssueDetail, this adds no deep-link flag, so the issue
     * detail screen gets only what the caller put into extras.
     */
    override fun navigateToIssueDetailWithinCampaign(sharedView: Any?, extras: BundleBuilder) {
        navigateIssueDetail(sharedView, extras.toBundle())
    }

    /**
     * The only screen started is the home screen. The issue and publication ids, plus any reading
     * position, are the extras that screen gets to act on.
     */
    override fun navigateToMagazineProfileOrOpenIssue(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        articleId: Int?,
        sourceScreen: String?,
    ) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            // ISSUE_ID and publication_id are the keys the home screen launches use here;
            // navigateToTocList uses different keys for the same kind of ids.
            intent.putExtra("ISSUE_ID", issueId)
            intent.putExtra("publication_id", publicationId)
            // Each optional value is written only when it is non-null. For example, pageIndex 3
            // with articleId null gives PAGE_INDEX=3 and no ARTICLE_ID key.
            pageIndex?.let { page -> intent.putExtra("PAGE_INDEX", page) }
            articleId?.let { article -> intent.putExtra("ARTICLE_ID", article) }
            sourceScreen?.let { screen -> intent.putExtra("SOURCE_SCREEN", screen) }
            it.startActivity(intent)
            // overridePendingTransition affects only the transition just requested, so it has to
            // follow startActivity directly; here it replaces the default animation with a
            // cross-fade.
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Like the other list launches, this reports back under request code 1011; the campaign code
     * is its only extra that the other lists lack.
     */
    override fun navigateToCampaignList(
        listId: String,
        listTitle: String,
        campaignCode: String,
        isDeepLink: Boolean,
    ) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity",
            )

            intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId)
            intent.putExtra("EXTRA_LIST_TITLE", listTitle)
            intent.putExtra("EXTRA_CAMPAIGN_CODE", campaignCode)
            intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)

            it.startActivityForResult(intent, 1011)
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for its scheme. Uri.parse does not
     * validate its input, so any non-empty string produces an intent.
     */
    override fun navigateToUrl(url: String) {
        // Stops before building anything when the imported isNullOrEmpty check rejects the URL.
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW)

        intent.data = Uri.parse(url)
        activity.get()?.let {
            it.startActivity(intent)
        }
    }

    /**
     * Selects the tab whose menu item id is R.id.menu_shop, the same tab
     * navigateToHomeAndSelectShopTab picks, but it writes no REQUEST_CODE.
     */
    override fun navigateToHome() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            // The home screen is told its tab by a menu item resource id, not by a position index.
            intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * requestCode is not used to start the screen for a result. It is only forwarded as the
     * REQUEST_CODE extra, and startActivity sends nothing back to the caller.
     */
    override fun navigateToHomeAndSelectLibraryTab(requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
            intent.putExtra("REQUEST_CODE", requestCode)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Same shape as the library-tab launch, with the shop menu id instead of the read menu id.
     */
    override fun navigateToHomeAndSelectShopTab(requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
            intent.putExtra("REQUEST_CODE", requestCode)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Explore-tab launch, with no extras beyond the tab id.
     */
    override fun navigateToHomeAndSelectExploreTab() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Account-tab launch, with no extras beyond the tab id.
     */
    override fun navigateToHomeAndSelectAccountTab() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_account)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun navigateToHomeAndSelectSearchTab(searchParam: String) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            // Gives the intent the standard search shape, with ACTION_SEARCH as the action and the
            // text under SearchManager.QUERY, next to the search tab id.
            intent.action = Intent.ACTION_SEARCH
            intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_search)
            intent.putExtra(SearchManager.QUERY, searchParam)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * issueId is written under the publication_id key, and no TAB_MENU_ID_EXTRA is set for this
     * launch.
     */
    override fun navigateToHomeAndOpenSubscriptionDialog(issueId: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            intent.putExtra("publication_id", issueId)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Combines the shop tab id with the issue id and featured article id in a single home-screen
     * launch.
     */
    override fun navigateToHomeAndOpenFeaturedArticle(issueId: Int, featuredArticleId: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
            intent.putExtra("ISSUE_ID", issueId)
            intent.putExtra("FEATURED_ARTICLE_ID", featuredArticleId)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * The class string has a different package prefix from the other screens, but setClassName
     * still resolves it within this app's own package.
     */
    override fun navigateToHowTo() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity",
            )
            it.startActivity(intent)
        }
    }

    /**
     * Opens the authentication screen in its sign-in-form mode and always reports back under 1001,
     * the same code that navigateToUserProfile and the builder sign-up launch use.
     */
    override fun navigateToGigyaSignInFormForResult(sourceScreen: String) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            // The authentication screen's mode is picked by a boolean flag key. Each launch of
            // that screen here sets exactly one of sign_in, sign_in_form, sign_up, partial_sign_up
            // and sign_in_url.
            intent.putExtra("sign_in_form", true)
            intent.putExtra("sign_in_process_source_screen", sourceScreen)
            it.startActivityForResult(intent, 1001)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * title is a string resource id resolved here, while fhSignInUrl is passed through unchanged;
     * both go under the same EXTRA_TITLE and EXTRA_URL keys that the web-view launches use.
     */
    override fun navigateToFhAuthentication(
        title: Int,
        fhSignInUrl: String,
        sourceScreen: String,
        requestCode: Int,
    ) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity",
            )

            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", fhSignInUrl)
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", sourceScreen)
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun navigateToGigyaSignUpForResult(sourceScreen: String, showNameFields: Boolean) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            intent.putExtra("sign_up", true)
            intent.putExtra("sign_in_process_source_screen", sourceScreen)
            // showNameFields travels as namesFields. No other sign-up launch here writes that key,
            // so in those launches the screen finds it absent.
            intent.putExtra("namesFields", showNameFields)
            it.startActivityForResult(intent, 1001)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Sign-up mode with the caller's request code and source screen, without the namesFields
     * option.
     */
    override fun navigateToSignUpForResult(sourceScreen: String, requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            intent.putExtra("sign_up", true)
            intent.putExtra("sign_in_process_source_screen", sourceScreen)
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Passes accessToken as an intent extra and asks for no animation:
     * overridePendingTransition(0, 0) turns off both enter and exit animations, unlike the fades
     * used elsewhere.
     */
    override fun navigateToPlingAuthentication(accessToken: String, requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity",
            )
            intent.putExtra("AUTH0_AUTHENTICATION_KEY", accessToken)
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(0, 0)
        }
    }

    /**
     * Has no override modifier, so it belongs to this class alone. It opens the payment method
     * screen with no extras and does not wait for a result.
     */
    fun navigateToPaymentInformation() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity",
            )

            it.startActivity(intent)
        }
    }

    /**
     * Same screen as navigateToPaymentInformation, but it carries the profile action and source
     * screen and reports back under 1003.
     */
    override fun navigateToPaymentInformationForResult(profileAction: Int, sourceScreen: String) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity",
            )

            intent.putExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION", profileAction)
            intent.putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen)

            it.startActivityForResult(intent, 1003)
        }
    }

    /**
     * Payment summary launch; the caller chooses the request code and the source screen.
     */
    override fun navigateToPaymentSummary(sourceScreen: String, requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity",
            )

            intent.putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen)
            it.startActivityForResult(intent, requestCode)
        }
    }

    override fun navigateToUserProfile() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity",
            )

            // Result code 1001 is the same value the fixed-code sign-in form and sign-up launches
            // use, so a single onActivityResult sees all of them under one code.
            it.startActivityForResult(intent, 1001)
        }
    }

    override fun navigateToPreferences() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity",
            )

            // 1012 is shared by the preferences, international stores and sync library launches.
            it.startActivityForResult(intent, 1012)
        }
    }

    override fun navigateToInternationalStore() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity",
            )

            it.startActivityForResult(intent, 1012)
        }
    }

    override fun navigateToEmailNotificationPreferences() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.NotificationPreferencesActivity",
            )

            // Plain launch without a result, unlike the neighbouring settings screens started with
            // 1012.
            it.startActivity(intent)
        }
    }

    override fun navigateToSyncLibrary() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivity",
            )

            it.startActivityForResult(intent, 1012)
        }
    }

    override fun navigateToLegalInformation() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivity",
            )

            it.startActivity(intent)
        }
    }

    override fun navigateToThirdPartyLibraries() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity",
            )
            it.startActivity(intent)
        }
    }

    override fun navigateToIssueMoreDetail(extras: BundleBuilder) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity",
            )
            // Copies every entry of the caller's built bundle into the intent and adds nothing of
            // its own.
            intent.putExtras(extras.toBundle())

            it.startActivity(intent)
        }
    }

    override fun navigateToTitleIssues(extras: BundleBuilder) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity",
            )

            intent.putExtras(extras.toBundle())
            // The only launch here that uses request code 1004.
            it.startActivityForResult(intent, 1004)
        }
    }

    override fun navigateBookmarksByTitle(extras: BundleBuilder) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity",
            )
            intent.putExtras(extras.toBundle())
            it.startActivity(intent)
        }
    }

    /**
     * Both purchase-confirmation launches open the same screen with caller-built extras, and only
     * this one waits for a result, under 1007.
     */
    override fun navigateToPurchaseSummary(extras: BundleBuilder) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity",
            )
            intent.putExtras(extras.toBundle())
            it.startActivityForResult(intent, 1007)
        }
    }

    /**
     * Same screen as navigateToPurchaseSummary but started without a result, so nothing comes back
     * to the caller.
     */
    override fun navigateToAycrPurchaseSummary(extras: BundleBuilder) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity",
            )
            intent.putExtras(extras.toBundle())
            it.startActivity(intent)
        }
    }

    /**
     * Opens the single-purchase thank-you screen and waits for its result under 1010.
     */
    override fun navigateToThankYouPage(extras: BundleBuilder) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity",
            )
            intent.putExtras(extras.toBundle())
            it.startActivityForResult(intent, 1010)
        }
    }

    /**
     * Uses a different thank-you screen from navigateToThankYouPage and does not wait for a
     * result.
     */
    override fun navigateToAycrThankYouPage(extras: BundleBuilder) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity",
            )
            intent.putExtras(extras.toBundle())
            it.startActivity(intent)
        }
    }

    override fun navigateToRecommendationsIssueList(title: String, listId: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity",
            )
            intent.putExtra("EXTRA_LIST_TITLE", title)
            // The integer list id is turned into a String to keep EXTRA_ISSUE_LIST_IDENTIFIER's
            // type the same across all list launches.
            intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId.toString())
            it.startActivityForResult(intent, 1011)
        }
    }

    /**
     * recent and specialIssuesLabel are string resource ids, and only the one that code selects is
     * resolved.
     */
    override fun navigateToPublicationIssueList(
        recent: Int,
        specialIssuesLabel: Int,
        code: Int,
        listId: Int,
    ) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity",
            )
            // Code 0 lists the recent issues, anything else the special issues
            intent.putExtra(
                "EXTRA_LIST_TITLE",
                if (code == 0) it.getString(recent) else it.getString(specialIssuesLabel),
            )
            intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId.toString())
            // code is forwarded as it stands. For example, code 0 gives the recent title with
            // classification 0, and code 2 gives the special-issues title with classification 2.
            intent.putExtra("EXTRA_ISSUE_CLASSIFICATION", code)
            it.startActivityForResult(intent, 1011)
        }
    }

    /**
     * Pre-fills email and always marks the launch as a deep link; unlike the other sign-up
     * launches, the source screen is fixed to the deep-link string rather than chosen by the
     * caller.
     */
    override fun navigateToSignUpWithEmailDeepLink(email: String, requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            intent.putExtra("sign_up", true)
            intent.putExtra(
                "sign_in_process_source_screen",
                it.resources.getString(R.string.an_value_sign_up_source_screen_deeplink),
            )
            intent.putExtra("email", email)
            intent.putExtra("EXTRA_IS_DEEPLINK", true)
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Starts the home screen with no tab extra at all, so the tab selection is left to that
     * screen.
     */
    override fun navigateToDefaultTab() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            )
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Overload without a shared view. It forwards null, which takes the plain, unanimated launch
     * branch with the same extras and request code 1011.
     */
    override fun navigateToCategoryIssueList(categoryId: Int, categoryTitle: String, isDeepLink: Boolean) {
        navigateToCategoryIssueList(null, categoryId, categoryTitle, isDeepLink)
    }

    /**
     * Sign-in mode with a caller-supplied title string, source screen and request code.
     */
    override fun navigateToSignInForResult(title: String, sourceScreen: String, requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            intent.putExtra("sign_in", true)
            intent.putExtra("sign_in_title", title)
            intent.putExtra("sign_in_process_source_screen", sourceScreen)
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Same sign-in-form mode as the fixed-code launch above, but with the caller's request code.
     */
    override fun navigateToSignInFormForResult(sourceScreen: String, requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            intent.putExtra("sign_in_form", true)
            intent.putExtra("sign_in_process_source_screen", sourceScreen)
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Both title and url are string resource ids resolved here, and no EXTRA_SCREEN_TRACK_NAME is
     * written, unlike the legal web pages.
     */
    override fun navigateToExternalUrl(title: Int, url: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )

            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", it.getString(url))

            it.startActivity(intent)
        }
    }

    /**
     * Opens the help page in the in-app web view, with the device metadata query merged into the
     * URL taken from the url resource.
     */
    override fun navigateToContactUsUrl(
        title: Int,
        url: Int,
        deviceMetadataQuery: String,
    ) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )

            // Append the device metadata to any query the help URL already has
            val helpUrl = URI(it.getString(url))
            // getQuery returns the decoded query, or null. If the resource's query is lang=en and
            // deviceMetadataQuery is os=14, the result is lang=en&os=14; with no query at all it
            // is just os=14. A resource string that is not a valid URI makes URI() throw
            // URISyntaxException, and nothing here catches it.
            var query = helpUrl.query ?: ""
            val queryBuilder = StringBuilder(query)
            if (queryBuilder.isNotEmpty()) {
                queryBuilder.append('&')
            }
            queryBuilder.append(deviceMetadataQuery)
            query = queryBuilder.toString()

            // The five-argument URI constructor quotes characters that are illegal in a query, so
            // a space in the metadata arrives as %20. Scheme, authority, path and fragment are
            // carried over as parsed.
            val finalUrl = URI(helpUrl.scheme, helpUrl.authority, helpUrl.path, query, helpUrl.fragment).toString()

            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", finalUrl)
            // The screen track name is the same an_legal string that the legal pages send.
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", it.getString(R.string.an_legal))

            it.startActivity(intent)
        }
    }

    /**
     * Opens the system chooser for an email that carries the recipient from the email resource, a
     * formatted subject, and the device metadata as its body.
     */
    override fun navigateToContactUsEmail(
        email: Int,
        title: Int,
        titleParam: Int,
        noEmailErrorMessage: Int,
        deviceMetadataContent: String,
    ) {
        try {
            val emailIntent =
                Intent(android.content.Intent.ACTION_SEND)
            emailIntent.action = Intent.ACTION_SEND
            emailIntent.putExtra(
                android.content.Intent.EXTRA_EMAIL,
                arrayOf(activity.get()?.getString(email)),
            )
            emailIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT,
                activity.get()?.getString(title, activity.get()?.getString(titleParam)),
            )
            // With text/html as the MIME type, the chooser offers only apps that accept
            // ACTION_SEND for that type.
            emailIntent.type = "text/html"

            emailIntent.putExtra(Intent.EXTRA_TEXT, deviceMetadataContent)

            // createChooser makes the user pick an app each time, and it reuses the formatted
            // subject as the chooser title.
            activity.get()?.startActivity(
                Intent.createChooser(
                    emailIntent,
                    activity.get()?.getString(title, activity.get()?.getString(titleParam)),
                ),
            )
        } catch (e: ActivityNotFoundException) {
            // Reached when no app can take the intent; the failure is logged, and
            // noEmailErrorMessage is shown as a short toast instead of a crash.
            Log.w(TAG, "ActivityNotFoundException ", e)
            Toast.makeText(activity.get(), noEmailErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike the resource-based web pages, the URL here arrives as a ready string, and only the
     * title is a resource id.
     */
    override fun navigateToTermsOfService(title: Int, termsOfServiceUrl: String) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )
            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", termsOfServiceUrl)
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", it.getString(R.string.an_legal))
            it.startActivity(intent)
        }
    }

    override fun navigateToPrivacyPolicy(title: Int, privacyPolicyUrl: String) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )
            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", privacyPolicyUrl)
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", it.getString(R.string.an_legal))
            it.startActivity(intent)
        }
    }

    override fun navigateToRestorePurchases() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity",
            )
            // The only launch here that uses request code 1005.
            it.startActivityForResult(intent, 1005)
        }
    }

    /**
     * Tries the store app first through the market scheme and only falls back to the web page when
     * that throws ActivityNotFoundException.
     */
    override fun navigateToPlayStore() {
        // Read from the application context, so the listing opened is the one for this app's own
        // package.
        val appPackageName = activity.get()?.applicationContext?.packageName
        try {
            activity.get()?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName"),
                ),
            )
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // No store app installed: fall back to the store web page
            activity.get()?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"),
                ),
            )
        }
    }

    /**
     * Title and URL are both string resources, resolved here and sent with the legal track name.
     */
    override fun navigateToCookiesPolicy(title: Int, url: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )
            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", it.getString(url))
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", it.getString(R.string.an_legal))
            it.startActivity(intent)
        }
    }

    override fun navigateToChangePassword() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity",
            )
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * cancelAnytimeUrl may be null; putExtra then stores a null String under EXTRA_URL instead of
     * leaving the key out.
     */
    override fun navigateToCancelAnytime(title: Int, cancelAnytimeUrl: String?) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )
            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", cancelAnytimeUrl)
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", it.getString(R.string.an_legal))
            it.startActivity(intent)
        }
    }

    override fun navigateToFreeTrialDisclaimerPage(targetKey: Long, isDeepLink: Boolean) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity",
            )
            // Written as a long extra, so the receiver has to read it with getLongExtra;
            // getIntExtra would find no int and return its default.
            intent.putExtra("EXTRA_TARGET_KEY", targetKey)
            intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)
            it.startActivity(intent)
        }
    }

    /**
     * These two methods have identical bodies: each resolves the title and url resources into the
     * web view with the legal track name.
     */
    override fun navigateToDoNotSellMyData(title: Int, url: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )
            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", it.getString(url))
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", it.getString(R.string.an_legal))
            it.startActivity(intent)
        }
    }

    override fun navigateToCCPA(title: Int, url: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity",
            )
            intent.putExtra("EXTRA_TITLE", it.getString(title))
            intent.putExtra("EXTRA_URL", it.getString(url))
            intent.putExtra("EXTRA_SCREEN_TRACK_NAME", it.getString(R.string.an_legal))
            it.startActivity(intent)
        }
    }

    override fun navigateToDeepLinkActivity(deeplink: String) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity",
            )
            // The deep-link string travels as the intent's data URI, not as an extra, and no other
            // extras are set.
            intent.data = Uri.parse(deeplink)
            it.startActivity(intent)
        }
    }

    override fun navigateToFHSignInFromDeepLink(requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            // The only launch that sets the sign_in_url flag, paired with the fixed deep-link
            // source-screen string.
            intent.putExtra("sign_in_url", true)
            intent.putExtra(
                "sign_in_process_source_screen",
                it.resources.getString(R.string.an_value_sign_up_source_screen_deeplink),
            )
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun navigateToFHPartialSignInForResult(sourceScreen: String, requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            // Partial sign-up mode, with the caller's source screen and request code.
            intent.putExtra("partial_sign_up", true)

            intent.putExtra("sign_in_process_source_screen", sourceScreen)
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun navigateToFHPartialSignInFromDeepLink(requestCode: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity",
            )
            // Same partial sign-up mode, but the source screen is fixed to the deep-link string.
            intent.putExtra("partial_sign_up", true)

            intent.putExtra(
                "sign_in_process_source_screen",
                it.resources.getString(R.string.an_value_sign_up_source_screen_deeplink),
            )
            it.startActivityForResult(intent, requestCode)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun navigateToIssueCover(sharedView: Any?, publicationName: String, issueCoverImage: String) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueCoverActivity",
            )
            intent.putExtra("COVER_EXTRA_PUBLICATION_NAME", publicationName)
            intent.putExtra("COVER_EXTRA_ISSUE_COVER_IMAGE", issueCoverImage)

            if (sharedView is View) {
                // Setting the view's own transitionName first makes the outgoing view and the name
                // in the options agree; this is the same issue_detail_transition name that
                // navigateIssueDetail uses.
                sharedView.transitionName = it.getString(R.string.issue_detail_transition)
                it.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        it,
                        sharedView,
                        it.getString(R.string.issue_detail_transition),
                    ).toBundle(),
                )
            } else {
                it.startActivity(intent)
            }
        }
    }

    override fun navigateToFeaturedArticlesList() {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesActivity",
            )

            it.startActivity(intent)
        }
    }

    /**
     * Uses EXTRA_ISSUE_ID and EXTRA_PUBLICATION_ID, keys different from the ISSUE_ID and
     * publication_id sent to the home screen.
     */
    override fun navigateToTocList(issueId: Int, publicationId: Int) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity",
            )
            intent.putExtra("EXTRA_ISSUE_ID", issueId)
            intent.putExtra("EXTRA_PUBLICATION_ID", publicationId)
            it.startActivity(intent)
        }
    }

    /**
     * This is the shared end point for all three issue-detail entry points. It opens the magazine
     * profile screen with the given bundle, always waits for a result under 1011, and animates
     * anchor only when it is a View.
     */
    private fun navigateIssueDetail(anchor: Any?, extras: Bundle) {
        activity.get()?.let {
            val intent = Intent()
            intent.setClassName(
                it,
                "com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity",
            )
            // putExtras copies the bundle's entries into the intent, so later changes to the
            // bundle's mappings do not reach this launch.
            intent.putExtras(extras)
            if (anchor is View) {
                // This renames the caller's view in place, and the new transitionName stays on
                // that view after the transition ends.
                anchor.transitionName = it.getString(R.string.issue_detail_transition)
                it.startActivityForResult(
                    intent,
                    1011,
                    ActivityOptions
                        .makeSceneTransitionAnimation(
                            it,
                            anchor,
                            it.getString(R.string.issue_detail_transition),
                        ).toBundle(),
                )
            } else {
                it.startActivityForResult(intent, 1011)
            }
        }
    }
}
