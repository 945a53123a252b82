package app.config.model

/**
 * Read-only access to app configuration values, split into string, flag, number and list getters;
 * nothing here writes configuration.
 */
interface ConfigurationRepository {
    fun getCountryCode(): String
    fun isAdsEnabled(): Boolean
    fun isOfflineEnabled(): Boolean
    fun getSupportedLanguages(): Array<String>
    fun getApiBaseUrl(): String
    fun getMinVersionCode(): Int
    fun getTermsOfUseUrl(): String
    fun isTrialEnabled(): Boolean
    fun getSupportEmail(): String
    fun isRatingEnabled(): Boolean
    fun getFaqUrl(): String
    fun getAboutUrl(): String
    fun isAnalyticsEnabled(): Boolean
    fun isLoginRequired(): Boolean
    fun getDistributionPlatform(): Int
    fun getApiKey(): String
    fun isPushSupported(): Boolean
    fun getStoreUrl(): String
    fun isRegistrationOpen(): Boolean
    fun getAuthProvider(): String
    fun getCdnUrl(): String
    fun getPrivacyPolicyUrl(): String
    fun getPublisherName(): String
    fun getPublisherId(): String
    fun getReadingModes(): Array<String>
    fun getReadingModesNames(): List<String>
    fun getMaxDownloads(): Int
    fun hasAuth0(): Boolean
    fun hasBranchIo(): Boolean
    fun hasContactUsUrl(): Boolean
    fun hasGigya(): Boolean
    fun isMaintenanceMode(): Boolean
    fun isBraintreeSupported(): Boolean
    fun isPaypalSupported(): Boolean
    fun isPdfModeEnable(): Boolean
    fun isSignUpAllowed(): Boolean
    fun isTextModeEnable(): Boolean
    fun getWebViewUrl(): String
    fun getLoginUrl(): String
    fun isCrashReportingEnabled(): Boolean
    /**
     * OnboardingPresenterImpl builds one onboarding step per unit of this count, up to four; zero
     * or less yields no steps.
     */
    fun getOnboardingStepCount(): Int
    fun isSubscriptionEnabled(): Boolean
    fun isCacheEnabled(): Boolean
    /**
     * Arrays returned here are mutable, so callers that change one may change values shared with
     * other callers.
     */
    fun getSupportedCountries(): Array<String>
    fun isNewsEnabled(): Boolean
    fun isSocialLoginEnabled(): Boolean
    fun getCategoryNames(): List<String>
    fun getLocaleCode(): String
    fun shouldIgnoreCountryValidation(): Boolean
    fun shouldShowCategories(): Boolean
    fun isDarkModeEnabled(): Boolean
    fun isSearchEnabled(): Boolean
    fun getBaseImageUrl(): String
    fun isPaywallEnabled(): Boolean
    fun isGeoBlockingEnabled(): Boolean
    fun getDefaultLanguage(): String
    fun getCacheSize(): Int
    fun getOnboardingCardsCount(): Int
    fun isRemoteConfigEnabled(): Boolean
    fun getEnabledFeatures(): List<String>
    fun isLatestNewsIncluded(): Boolean
}
