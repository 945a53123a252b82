package app.domain.interactor

/**
 * Config information about the current application
 */
interface AuthConfig {
    /**
     * When false, the sign-up flow should not be offered.
     */
    fun isSignUpAllowed(): Boolean
    fun getAuthViewTypeSignUpGigya(): List<Int>
    fun getAuthViewTypeSignUpZenith(): List<Int>
    fun getAuthViewTypeSignInOptions(): List<Int>
    fun getAuthenticationAvailableOptions(): List<String>
    fun getPrivacyPolicyUrl(): String
    fun getTermsOfServiceUrl(): String
    fun getCancelAnytimeUrl(): String

    /**
     * Checks if a custom ToS url is set
     */
    fun hasCustomTermsOfServiceUrl(): Boolean

    /**
     * Checks if a custom PP url is set
     */
    fun hasCustomPrivacyPolicyUrl(): Boolean

    /**
     * Returns the name of the current publisher (Cydenex name), or null if there isn't one.
     */
    fun getPublisherName(): String?

    fun existsPublisherName(): Boolean
}
