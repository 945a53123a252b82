/*
 * Turns the configured list of authentication option strings into lists of integer view types for
 * the sign-in and sign-up screens. It also passes publisher, terms and privacy settings straight
 * through from the configuration repository. Each getAuthViewType call re-reads getAuthOptions and
 * runs one private filter on it, with no cached state. Sign-in keeps only strings found in
 * SIGN_IN_OPTIONS, mapped through toAuthViewType, plus at most one fixed extra entry. Each sign-up
 * list holds one fixed number or nothing.
 */
package app.domain.interactor
import com.audiencemedia.app501.R
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import e.i.b.d.c.c.authtype.toAuthViewType

/**
 * Implements AuthConfig interface.
 */
class AuthOptionsProvider(private val configurationRepository: ConfigurationRepository,
                          private val resourcesRepository: ResourcesRepository) : AuthConfig {
    override fun getCancelAnytimeUrl() = resourcesRepository.getString(R.string.cancel_anytime)

    override fun getAuthViewTypeSignInOptions() =
        filterOnlySignInAuthViewTypes(getAuthenticationAvailableOptions())

    override fun getAuthViewTypeSignUpGigya() =
        filterOnlySignUpGigyaAuthViewType(getAuthenticationAvailableOptions())

    override fun getAuthViewTypeSignUpZenith() =
        filterOnlySignUpZenithAuthViewType(getAuthenticationAvailableOptions())

    override fun getAuthenticationAvailableOptions() =
        configurationRepository.getAuthOptions()

    override fun isSignUpAllowed() = configurationRepository.isSignUpAllowed()

    /**
     * Worked example: the options ["facebook", "signup"] keep "facebook" after filtering and map
     * it through toAuthViewType; then 8 is appended because "signin_label" is absent. The result
     * keeps the order of authOptions, not the order of SIGN_IN_OPTIONS.
     */
    private fun filterOnlySignInAuthViewTypes(authOptions: List<String>): List<Int> {
        var filterOptions = authOptions.filter { it in SIGN_IN_OPTIONS }
        var signInOptions: List<Int> = filterOptions.map { it.toAuthViewType() }
        // Copies into an ArrayList so that the when block below can append to it.
        signInOptions = ArrayList(signInOptions)
        // Sign-up entry shown among the sign-in options when no matching sign-in label is configured
        when {
            // Only the first true branch runs. When both "signup" and "gigya_signup" lack their
            // labels, 8 is added and 12 is not.
            authOptions.contains("signup") &&
                !authOptions.contains("signin_label") ->
                (signInOptions).add(8)
            authOptions.contains("gigya_signup") &&
                !authOptions.contains("gigya_signin_label") ->
                (signInOptions).add(12)
        }

        return signInOptions
    }

    /**
     * Returns [9] when "signup" is configured, otherwise an empty list; a repeated "signup" still
     * gives one entry.
     */
    private fun filterOnlySignUpZenithAuthViewType(authOptions: List<String>): List<Int> {
        val signUpOptions: MutableList<Int> = mutableListOf()
        when {
            authOptions.contains("signup") ->
                signUpOptions.add(9)
        }
        return signUpOptions
    }

    /**
     * Same shape as the Zenith filter but keyed on "gigya_signup", giving [13] or an empty list.
     */
    private fun filterOnlySignUpGigyaAuthViewType(authOptions: List<String>): List<Int> {
        val signUpOptions: MutableList<Int> = mutableListOf()
        when {
            authOptions.contains("gigya_signup") ->
                signUpOptions.add(13)
        }
        return signUpOptions
    }

    /**
     * The result comes from hasFacebook on the configuration, not from a sign-up
     * setting.
     */
    fun isFacebookSignUpAllowed(): Boolean {
        return configurationRepository.hasFacebook()
    }

    override fun existsPublisherName(): Boolean {
        // An empty publisher name counts as absent, while getPublisherName below returns it
        // unchanged either way.
        return configurationRepository.getPublisherName().isNotEmpty()
    }

    override fun getPublisherName(): String {
        return configurationRepository.getPublisherName()
    }

    override fun getTermsOfServiceUrl(): String {
        return configurationRepository.getTermsOfUseUrl()
    }

    override fun getPrivacyPolicyUrl(): String {
        return configurationRepository.getPrivacyPolicyUrl()
    }
    /**
     * True when the custom terms URL is non-empty; the default terms URL is not checked.
     */
    override fun hasCustomTermsOfServiceUrl(): Boolean {
        return configurationRepository.getCustomTermsOfServiceUrl().isNotEmpty()
    }

    /**
     * True when the custom privacy policy URL is non-empty; the default one is not checked.
     */
    override fun hasCustomPrivacyPolicyUrl(): Boolean {
        return configurationRepository.getCustomPrivacyPolicyUrl().isNotEmpty()
    }
}
