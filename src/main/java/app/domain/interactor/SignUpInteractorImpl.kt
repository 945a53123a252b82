/*
 * Implements the sign-up form: it supplies the password rule, text overrides, auth options and a
 * consent check, and performs the sign-up itself. doSignUp reads the current project from the
 * issue store, then runs SignUpCompletion inside retryIO. The completion sends that project's id
 * to the catalog API's signUp and converts the response into a user row, which it stores. It then
 * passes the returned user id to the reader SDK, the user manager, analytics and the session
 * tracker. The consent check takes a country code from the stored first name and asks the
 * country-consent store whether that country needs explicit consent.
 */
package app.domain.interactor

import app.interactor.auth.SignInState
import app.analytics2.AnalyticsRepository
import app.content.model.Project
import app.coroutine.retryIO
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.entitlement.repository.CatalogApi
import app.session.SessionTracker
import app.user.repository.UserAccessLevel
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.baseapplication.common.domain.model.mapping.convertSignUpResponseDto
import app.domain.interactor.AuthConfig as AuthenticationConfigurationInteractor
import app.domain.interactor.IssueDownloadManager as ReaderSdkInteractor

class SignUpInteractorImpl(
        private val newsstandsApiRepository: CatalogApi,
        private val authenticationDatabaseRepository: UserDao,
        private val authenticationConfigurationInteractor: AuthenticationConfigurationInteractor,
        private val newsstandsDatabaseRepository: LibraryIssueDao,
        private val userManagerRepository: UserManagerRepository,
        private val projectConfigurationRepository: CountryConsentDao,
        private val calnovoSdkInteractor: ReaderSdkInteractor,
        private val calnovoAnalyticsRepository: AnalyticsRepository,
        private val localyticsRepository: SessionTracker,
        private val analyticsSignUpType: String
) : SignUpForm {

    /**
     * Returns a string resource id, not the rule text itself.
     */
    override fun passwordValidationRule() = R.string.password_rule

    /**
     * An empty map means no sign-in state gets replacement text.
     */
    override fun overrideTexts(): Map<SignInState, Int> {
        return mapOf()
    }

    override suspend fun doSignUp(email: String, password: String, optOutMarketing: Boolean,
                                  accountId: String, firstName: String, lastName: String) {
        // The cydenex is read once before retrying, so every retry of the sign-up reuses the
        // same project id.
        val currentCydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        // The whole completion runs inside the retried block, from the backend request through
        // every local step.
        retryIO { SignUpCompletion(currentCydenex, email, password, accountId, optOutMarketing).invoke() }
    }

    override suspend fun currentCydenexRequiresExplicitConsent(): Boolean {
        // The store's answer can be null, and "== true" turns a null answer into false.
        return projectConfigurationRepository.countryRequiresExplicitConsent(extractCountryCode(userManagerRepository.getUserFirstName().orEmpty())) == true
    }

    /**
     * Returns the second underscore-separated part of [text], or an empty string
     * when [text] contains no underscore.
     */
    private fun extractCountryCode(text: String): String {
        // Input with no underscore yields an empty country code.
        return if (text.contains("_")) {
            // The split is on a literal underscore, so "en_GB" becomes ["en", "GB"] and the result
            // is "GB". For "a_b_c" the result is "b", because only index 1 is read.
            val split: Array<String> = text.split("_".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            return split[1]
        } else {
            ""
        }
    }

    // Registers the user on the backend, stores it locally and starts its session.
    private inner class SignUpCompletion internal constructor(private val currentCydenex: Project,
                                                              private val email: String,
                                                              private val password: String,
                                                              private val accountId: String,
                                                              private val optOutMarketing: Boolean) {
        suspend operator fun invoke() {
            // The response's user id feeds every step below.
            val response = newsstandsApiRepository.signUp(currentCydenex.id, email, password, accountId, optOutMarketing)

            // Creates the user from API result
            val signUpUser: UserTable = convertSignUpResponseDto(response)
            // The user row is stored locally before the SDK sign-in and the id updates.
            authenticationDatabaseRepository.insertUser(signUpUser)
            calnovoSdkInteractor.signIn(response.user.id)
            userManagerRepository.setUserId(response.user.id)
            // The reading mode is set only after the user id has been stored.
            userManagerRepository.setReadingMode(UserAccessLevel.USER)
            calnovoAnalyticsRepository.setUserId(response.user.id)
            localyticsRepository.login(response.user.id)
            // The analytics sign-up type is stored as the sign-in type.
            userManagerRepository.setSignInType(analyticsSignUpType)
        }

    }

    /**
     * Null here means the default legal text is kept.
     */
    override fun overrideLegalText(): Int? = null

    /**
     * Null here means the default opt-in text is kept.
     */
    override fun overrideOptInText(): Int? = null


    /**
     * Sign-up shows the same options as sign-in, taken from the authentication configuration.
     */
    override fun getProperAuthOptions(): List<Int> {
        return authenticationConfigurationInteractor.getAuthViewTypeSignInOptions()
    }
}
