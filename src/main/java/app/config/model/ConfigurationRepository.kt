/*
 * Declares read-only access to the app's configuration: URLs, feature switches, counts and option
 * lists. Each getter returns a value directly, with no loading step and no nullable results. Among
 * the shown code, only OnboardingPresenterImpl reads from it, using getOnboardingStepCount to
 * decide how many onboarding pages to build.
 */
package app.config.model

interface ConfigurationRepository {
    fun getCcpaUrl(): String
    fun hasExploreTab(): Boolean
    fun allowsMarketingEmails(): Boolean
    fun getSearchOptions(): Array<String>
    fun getApiBaseUrl(): String
    fun getPlayStoreReviewEventCount(): Int
    fun getTermsOfUseUrl(): String
    fun hasMultiCydenex(): Boolean
    fun getPublicationId(): String
    fun isTocHidden(): Boolean
    fun getShareRedirectMagazineUrl(): String
    fun getCustomPrivacyPolicyUrl(): String
    fun hasAutoDownload(): Boolean
    fun isLoginRequired(): Boolean
    fun getDistributionPlatform(): Int
    fun getCustomTermsOfServiceUrl(): String
    fun isPushSupported(): Boolean
    fun getLatestNewsUrl(): String
    fun isRegistrationOpen(): Boolean
    fun getAuthProvider(): String
    fun getShareRedirectUrl(): String
    fun getPrivacyPolicyUrl(): String
    fun getPublisherName(): String
    fun getPublisherId(): String
    fun getReadingModes(): Array<String>
    fun getReadingModesNames(): List<String>
    fun getPlayStoreReviewWaitDays(): Int
    fun hasAuth0(): Boolean
    fun hasBranchIo(): Boolean
    fun hasContactUsUrl(): Boolean
    fun hasGigya(): Boolean
    fun areRecommendationsEnabled(): Boolean
    fun isBraintreeSupported(): Boolean
    fun isPaypalSupported(): Boolean
    fun isPdfModeEnable(): Boolean
    fun isSignUpAllowed(): Boolean
    fun isTextModeEnable(): Boolean
    fun getDoNotSellDataTitle(): String
    fun getLoginUrl(): String
    fun hasFacebook(): Boolean
    /**
     * OnboardingPresenterImpl adds one page for each value from 1 up to 4. A count of 0 or below
     * gives no pages, and any count above 4 still gives exactly four.
     */
    fun getOnboardingStepCount(): Int
    fun isFirebaseAnalyticsEnabled(): Boolean
    fun allowsDeliveryEmails(): Boolean
    fun getLibrarySortOptions(): Array<String>
    fun hasExternalUrl(): Boolean
    fun isIssueProfileNewLayout(): Boolean
    fun getAuthOptions(): List<String>
    fun getCcpaTitle(): String
    fun shouldIgnoreCountryValidation(): Boolean
    fun shouldShowCategories(): Boolean
    fun isDarkModeEnabled(): Boolean
    fun hasFaqs(): Boolean
    fun getBaseImageUrl(): String
    fun isInAppReviewEnabled(): Boolean
    fun hasContactUsEmail(): Boolean
    fun getDefaultLanguage(): String
    fun getCacheSize(): Int
    fun getOnboardingCardsCount(): Int
    fun isRemoteConfigEnabled(): Boolean
    fun getEnabledFeatures(): List<String>
    fun isLatestNewsIncluded(): Boolean
}
