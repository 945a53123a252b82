/*
 * Signs a user up through the external account API and then the app's signup service, and records
 * the new user wherever the app tracks sign-in state. doSignUp chains these calls: the account API
 * returns a uid, signature timestamp and uid signature, which signup exchanges for an app user,
 * and that user's id then goes to the SDK, the local user table, the user manager, analytics and
 * the session tracker. The other methods feed the form with a consent check, auth options and
 * fixed string resources.
 */
package app.domain.interactor

import app.interactor.auth.SignInState
import app.analytics2.AnalyticsRepository
import app.data.dao.CountryConsentDao
import app.data.dao.UserDao
import app.entitlement.repository.AuthApi as GigyaAuthApi
import app.session.SessionTracker
import app.user.repository.UserAccessLevel
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import javax.inject.Inject
import app.domain.interactor.AuthConfig as AuthenticationConfigurationInteractor
import app.domain.interactor.SignupService as AuthenticationInteractor
import app.domain.interactor.IssueDownloadManager as SdkInteractor

/**
 * Sign-up form backed by Gigya; every collaborator is injected, and analyticsSignUpType is what
 * gets stored as the sign-in type once sign-up succeeds.
 */
class GigyaSignUpInteractorImpl @Inject
constructor(
    private val gigyaAuthenticationApiRepository: GigyaAuthApi,
    private val authenticationDatabaseRepository: UserDao,
    private val authenticationConfigurationInteractor: AuthenticationConfigurationInteractor,
    private val gigyaAuthenticationInteractor: AuthenticationInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val projectConfigurationRepository: CountryConsentDao,
    private val calnovoSdkInteractor: SdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val localyticsRepository: SessionTracker,
    private val analyticsSignUpType: String
) : SignUpForm {

    /** Takes the second "_"-separated part, e.g. "US" from "en_US"; empty when there is no "_". */
    private fun String.extractCountryCode(): String {
        val countryCode = "_"
        // split takes a regex, so the separator is a literal underscore, and only index 1 is kept,
        // so "en_US_POSIX" also yields "US".
        val regionCode = if (this.contains(countryCode)) {
            this.split(Regex(countryCode)).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else
            ""
        return regionCode
    }

    override suspend fun currentCydenexRequiresExplicitConsent(): Boolean {
        val countryCode = userManagerRepository.getUserCountry().orEmpty().extractCountryCode()
        // Comparing with true means that only an explicit true from the DAO requires consent; any
        // other result counts as not required.
        return projectConfigurationRepository.countryRequiresExplicitConsent(countryCode) == true
    }

    /**
     * Signs the user up with Gigya, then with the app backend, and stores the signed-in user locally.
     */
    override suspend fun doSignUp(firstName: String, lastName: String, optIn: Boolean, gigyaSite: String, email: String, password: String){
        // Nothing is written locally until both remote sign-ups succeed, so an exception here or
        // from signup below ends the call with no stored user.
        val gigyaAccountModel = gigyaAuthenticationApiRepository.signUp(firstName, lastName, email!!, password!!, optIn)

        // The timestamp is turned into a String so that all three values fit in one Array<String>
        // for destructuring; a null in any of them throws before the backend is called.
        val (uid, timestamp, signature) = arrayOf(
            gigyaAccountModel.uid!!,
            gigyaAccountModel.signatureTimestamp!!.toString(),
            gigyaAccountModel.uidSignature!!
        )

        val user = gigyaAuthenticationInteractor.signup(uid, timestamp, signature)

        val userTable = UserTable()
        userTable.apply {
            this.email = user.email
            this.firstName = user.firstName
            this.lastName = user.lastName
            id = user.id
            remoteIdentifier = user.remoteIdentifier
        }

        // From here on the steps run in order with no rollback: if one throws, the earlier ones,
        // such as the SDK sign-in, stay in effect, while later ones, such as setting the sign-in
        // type, are skipped.
        calnovoSdkInteractor.signIn(user.id)
        authenticationDatabaseRepository.insertUser(userTable)

        userManagerRepository.setUserId(user.id)
        userManagerRepository.setReadingMode(UserAccessLevel.USER)
        calnovoAnalyticsRepository.setUserId(user.id)
        localyticsRepository.login(user.id)
        // The sign-up type string is stored as the sign-in type.
        userManagerRepository.setSignInType(analyticsSignUpType)

        return
    }


    override fun getProperAuthOptions() : List<Int> {
        return authenticationConfigurationInteractor.getAuthViewTypeSignInOptions()
    }

    // A new map is built on each call, mapping the eight form states to sign-up string resources,
    // so a caller can change it without affecting later calls.
    override fun overrideTexts(): HashMap<SignInState, Int> {
        val hm = HashMap<SignInState, Int>()
        hm.put(SignInState.Title, R.string.gigya_sign_up_title)
        hm.put(SignInState.Text, R.string.gigya_sign_up_text)
        hm.put(SignInState.Button, R.string.gigya_sign_up_button)
        hm.put(SignInState.EmailHint, R.string.gigya_email_hint)
        hm.put(SignInState.FirstNameHint, R.string.gigya_first_name_hint)
        hm.put(SignInState.LastNameHint, R.string.gigya_last_name_hint)
        hm.put(SignInState.PasswordHint, R.string.gigya_password_hint)
        hm.put(SignInState.ConfirmPasswordHint, R.string.gigya_confirm_password_hint)

        return hm
    }

    override fun passwordValidationRule() : Int {
        return R.string.gigya_password_rule
    }

    // Always returns a resource id here, never null, even though the declared type allows null.
    override fun overrideLegalText(): Int? {
        return R.string.gigya_sign_up_terms_and_conditions_and_cookies
    }

    override fun overrideOptInText(): Int? {
        return R.string.gigya_sign_up_opt_in
    }
}
