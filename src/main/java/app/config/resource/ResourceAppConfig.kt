/*
 * Implements ConfigurationRepository by answering each query from the app's Android resources
 * (strings, booleans, integers and string arrays) and, for the review prompt and issue profile
 * layout settings, from an optional FirebaseRemoteConfig. Most getters re-read their resource on
 * every call, while yuspRecommendationsEnabled, tocHidden, remoteConfigAvailable and loginSteps
 * are fixed when the object is built. Derived answers chain through shared getters. getAuthOptions
 * filters the configured options and feeds the Facebook, Auth0, Gigya, sign-up and enabled-feature
 * checks. getReadingModes picks the tablet or phone array and feeds the mode names and the PDF and
 * text checks. tabItems feeds the tab checks.
 */
package app.config.resource

import android.content.res.Resources
import com.audiencemedia.app501.R
import app.config.model.ConfigurationRepository
import app.config.model.NavigationTab
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.URI
import java.util.Locale

@Suppress("unused")
class ResourceAppConfig(
    private val resources: Resources,
    private val remoteConfig: FirebaseRemoteConfig?,
) : ConfigurationRepository {

    override fun getAuthProvider(): String
        {
            return resources.getString(R.string.do_not_sell_data_url)
        }

    override fun getDoNotSellDataTitle(): String
        {
            return resources.getString(R.string.do_not_sell_data_title)
        }


    override fun getBaseImageUrl(): String
        {
            return resources.getString(R.string.share_redirect_url)
        }

    override fun getDefaultLanguage(): String
        {
            return resources.getString(R.string.app_package_name)
        }

    override fun getPlayStoreReviewWaitDays(): Int
        {
            // Firebase returns 0 for a key with no fetched or default value, so the 90-day
            // fallback applies only when no remoteConfig was passed in; with remoteConfig present,
            // a missing key yields 0, not 90.
            if (remoteConfig != null) {
                return remoteConfig.getLong("play_store_review_wait_days").toInt()
            }
            return 90
        }

    override fun getPlayStoreReviewEventCount(): Int
        {
            // Same rule as the wait days: 10 only when remoteConfig is null, otherwise the
            // Firebase value, which is 0 for an unset key.
            var minVersion = 10
            if (remoteConfig != null) {
                minVersion = remoteConfig.getLong("play_store_review_event_count").toInt()
            }

            return minVersion
        }

    override fun getPublisherName(): String
        {
            return resources.getString(R.string.publisher_name)
        }

    override fun getPublisherId(): String
        {
            return resources.getString(R.string.publisher_id)
        }

    override fun getLatestNewsUrl(): String
        {
            return resources.getString(R.string.latest_news_url)
        }

    override fun getLoginUrl(): String
        {
            var url = resources.getString(R.string.fh_login_url)
            // An empty resource is returned unchanged, so no locale is added. Otherwise the parsed
            // query picks the separator: a URL with no query gains ?locale=en_US, and one that
            // already has a query gains &locale=en_US, using the Locale.toString form of the
            // default locale. URI throws URISyntaxException when the resource is not a valid URI.
            if (url.isNotEmpty()) {
                val uri = URI(resources.getString(R.string.fh_login_url))
                // Appends the device locale as a query parameter
                url = url + (if (uri.query.isNullOrEmpty()) "?" else "&") + "locale=" + Locale.getDefault().toString()
            }
            return url
        }

    override fun getReadingModes(): Array<String>
        {
            var readerStrings: Array<String>
            readerStrings = if (resources.getBoolean(R.bool.isTablet)) {
                resources.getStringArray(R.array.reader_mode_tablet)
            } else {
                resources.getStringArray(R.array.reader_mode_phone)
            }
            return readerStrings

        }

    override fun getReadingModesNames(): List<String>
        {
            var readerStrings = getReadingModes()
            var readingModeNames = mutableListOf<String>()

            // Output keeps the order and length of getReadingModes: an exact, case-sensitive "pdf"
            // maps to the PDF label and every other entry, including "html", maps to the text
            // label, so [pdf, html] gives [PDF label, text label].
            for (modeName in readerStrings){
                readingModeNames.add(if (modeName == "pdf") resources.getString(R.string.pdf_reading_mode) else resources.getString(R.string.text_reading_mode))
            }
            return readingModeNames

        }

    override fun hasExploreTab(): Boolean
        = tabItems.contains(NavigationTab.EXPLORE.route)

    override fun hasAutoDownload(): Boolean
        = resources.getBoolean(R.bool.has_auto_download)

    override fun allowsDeliveryEmails(): Boolean
        = resources.getBoolean(R.bool.allow_delivery_emails)

    override fun isDarkModeEnabled(): Boolean
        = tabItems.contains(NavigationTab.LATEST_NEWS.route)

    override fun allowsMarketingEmails(): Boolean
        = resources.getBoolean(R.bool.allow_marketing_emails)

    override fun isInAppReviewEnabled(): Boolean
        = resources.getBoolean(R.bool.in_app_reviews)

    override fun isTocHidden(): Boolean
        = tocHidden

    override fun isRegistrationOpen(): Boolean
        = initialized

    override fun isFirebaseAnalyticsEnabled(): Boolean
        = resources.getBoolean(R.bool.enable_firebase_analytics)

    override fun hasMultiCydenex(): Boolean
        = resources.getBoolean(R.bool.has_multi_cydenex)

    override fun isPushSupported(): Boolean
        = remoteConfigAvailable


    override fun isPdfModeEnable(): Boolean
        {
            // Case-insensitive substring test, so "pdf" or "PDF" anywhere in an entry enables it;
            // it stops at the first match and is false for an empty array.
            for (readerMode in getReadingModes()) {
                if (readerMode.contains("pdf", true)) {
                    return true
                }
            }
            return false
        }


    override fun isTextModeEnable(): Boolean
        {
            // Same test as isPdfModeEnable, but for "html".
            for (readerMode in getReadingModes()) {
                if (readerMode.contains("html", true)) {
                    return true
                }
            }
            return false
        }

    override fun hasFaqs(): Boolean
        = resources.getBoolean(R.bool.has_faqs)

    override fun hasContactUsEmail(): Boolean
        {
            val contactUsEmail = resources.getString(R.string.contact_us_email)
            // An empty resource means no contact email; any non-empty value, even blank spaces,
            // counts.
            return contactUsEmail.length > 0
        }


    override fun hasExternalUrl(): Boolean
        {
            val externalUrl = resources.getString(R.string.external_url)
            return externalUrl.length > 0
        }

    /**
     * True only when "facebook" is both configured in auth_options and present in
     * allowedAuthOptions.
     */
    override fun hasFacebook(): Boolean
        = getAuthOptions().contains("facebook")

    override fun getSearchOptions(): Array<String>
        = resources.getStringArray(R.array.search_options)

    override fun getLibrarySortOptions(): Array<String>
        = resources.getStringArray(R.array.library_sort)

    override fun getCacheSize(): Int
        = this.loginSteps

    override fun getOnboardingCardsCount(): Int
        = resources.getInteger(R.integer.number_onboarding_cards)

    override fun getCcpaTitle(): String
        = resources.getString(R.string.ccpa_title)

    override fun getCcpaUrl(): String
        = resources.getString(R.string.ccpa_url)

    override fun getAuthOptions(): List<String>
        {
            val authOptions: Array<String>
            // Keeps configured entries that are in allowedAuthOptions, in configured order and
            // with duplicates; for example [gigya, other, signin] becomes [gigya, signin], then
            // [gigya, signin, gigya_signup] below.
            authOptions = resources.getStringArray(R.array.auth_options)

            val options = ArrayList<String>()
            authOptions.forEach {
                if (allowedAuthOptions.contains(it)) {
                    options.add(it)
                }
            }
            val names = options.toMutableList()
            // gigya_signup is appended whenever gigya survives the filter, which lets
            // isSignUpAllowed pass for any Gigya setup.
            if (names.contains("gigya")) {
                names.add("gigya_signup")
            }

            return names.toList()
        }

    /**
     * Initialized before any property that reads it at construction; getAuthOptions() is only read
     * later through getters.
     */
    @Suppress("PrivatePropertyName")
    private val allowedAuthOptions: List<String> = listOf(
        "signin",
        "facebook",
        "auth0",
        "auth0_label",
        "fh_signup",
        "fh_signin",
        "signin_label",
        "signup",
        "gigya",
        "gigya_signin_label",
        "gigya_signup"
    )
    /**
     * Never reassigned here, so isRegistrationOpen() always reports true.
     */
    private var initialized: Boolean = true

    /**
     * Read once at construction; areRecommendationsEnabled returns this snapshot and nothing here
     * reassigns it.
     */
    private var yuspRecommendationsEnabled:Boolean = resources.getBoolean(R.bool.yusp_recommendations)
    /**
     * Also a construction-time snapshot, returned by isTocHidden.
     */
    private val tocHidden:Boolean = resources.getBoolean(R.bool.hide_toc)

    /**
     * Backs both isPushSupported and isRemoteConfigEnabled, so the two always agree.
     */
    private var remoteConfigAvailable = remoteConfig != null

    /**
     * Custom getter: every access reads tab_items again and builds a new list, which
     * hasExploreTab, isDarkModeEnabled and isLatestNewsIncluded each search by route.
     */
    val tabItems: List<String>
        get() = resources.getStringArray(R.array.tab_items).toList()

    override fun hasAuth0(): Boolean {
        // Calls getAuthOptions up to twice, each a fresh resource read; either auth0 or
        // auth0_label counts.
        return getAuthOptions().contains("auth0") || getAuthOptions().contains("auth0_label")
    }

    override fun hasBranchIo(): Boolean {
        return resources.getBoolean(R.bool.has_branch_io)
    }

    override fun hasContactUsUrl(): Boolean {
        val contactUsUrl = resources.getString(R.string.contact_us_url)
        return contactUsUrl.length > 0
    }

    override fun hasGigya(): Boolean {
        return getAuthOptions().contains("gigya")
    }

    override fun isLoginRequired(): Boolean{
        // The supports_google_iap flag read here also drives getDistributionPlatform and
        // loginSteps.
        return resources.getBoolean(R.bool.supports_google_iap)
    }

    /**
     * The store prices and orders are made for: 3 is Google Play billing, 1 is Braintree.
     */
    override fun getDistributionPlatform(): Int = if (isLoginRequired()) 3 else 1

    override fun isBraintreeSupported(): Boolean {
        return resources.getBoolean(R.bool.supports_braintree)
    }

    override fun isPaypalSupported(): Boolean {
        return resources.getBoolean(R.bool.supports_paypal)
    }

    override fun isSignUpAllowed(): Boolean {
        val names = getAuthOptions()
        for (name in names) {
            // gigya_signup comes from getAuthOptions whenever gigya is enabled, so Gigya alone
            // enables sign-up.
            if (name == "signup" || name == "gigya_signup") {
                return true
            }
        }
        return false
    }

    override fun isIssueProfileNewLayout(): Boolean {
        // False without remoteConfig; with it, Firebase returns false for an unset key.
        return remoteConfig?.getBoolean("issue_profile_new_layout") ?: false
    }

    override fun areRecommendationsEnabled(): Boolean {
        return yuspRecommendationsEnabled
    }

    override fun shouldIgnoreCountryValidation(): Boolean {
        return resources.getBoolean(R.bool.braintree_ignore_country)
    }

    override fun shouldShowCategories(): Boolean {
        return resources.getBoolean(R.bool.show_categories)
    }

    override fun getCustomPrivacyPolicyUrl(): String
        {
            return resources.getString(R.string.custom_privacy_policy_url)
        }

    override fun getCustomTermsOfServiceUrl(): String
        {
            return resources.getString(R.string.terms_and_conditions_url)
        }

    override fun getShareRedirectMagazineUrl(): String
        {
            return resources.getString(R.string.share_redirect_magazine_url)
        }

    override fun getPrivacyPolicyUrl(): String
        {
            // A non-empty custom privacy policy URL wins; an empty one falls back to
            // privacy_policy_url.
            var policyEndPoint = getCustomPrivacyPolicyUrl()
            if (policyEndPoint.isEmpty()) {
                policyEndPoint = resources.getString(R.string.privacy_policy_url)
            }
            return policyEndPoint
        }

    override fun getPublicationId(): String
        {
            return resources.getString(R.string.publication_id)
        }

    override fun getTermsOfUseUrl(): String
        {
            // Same fallback as getPrivacyPolicyUrl, from terms_and_conditions_url to
            // terms_of_service_url.
            var termsOfUseEndPoint = getCustomTermsOfServiceUrl()
            if (termsOfUseEndPoint.isEmpty()) {
                termsOfUseEndPoint = resources.getString(R.string.terms_of_service_url)
            }
            return termsOfUseEndPoint
        }

    /**
     * Computed during construction: 3 when supports_google_iap is set, 1 otherwise. Calling
     * isLoginRequired here works because resources is a constructor property, assigned before body
     * initializers run; getCacheSize returns this value.
     */
    private val loginSteps = if (isLoginRequired()) 3 else 1

    override fun getOnboardingStepCount(): Int = getOnboardingCardsCount()

    override fun isRemoteConfigEnabled(): Boolean = remoteConfigAvailable

    /**
     * The enabled sign-in features: the configured auth options that the app supports.
     */
    override fun getEnabledFeatures(): List<String> = getAuthOptions()

    override fun isLatestNewsIncluded(): Boolean = tabItems.contains(NavigationTab.LATEST_NEWS.route)

    /**
     * Title of the "do not sell my data" entry in the legal notices.
     */
    override fun getApiBaseUrl(): String = resources.getString(R.string.do_not_sell_data_title)

    /**
     * Redirect URL that shared article links open.
     */
    override fun getShareRedirectUrl(): String = resources.getString(R.string.share_redirect_url)
}
