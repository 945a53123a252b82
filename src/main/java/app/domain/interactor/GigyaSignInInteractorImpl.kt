/*
 * Signs a user in with email and password by calling the injected AuthApi. It passes the returned
 * uid, signature timestamp and uid signature to SignupService.signup, then hands signup's result
 * and the analytics sign-in type to SignInDecorator. It also supplies the auth view types from
 * AuthConfig and a fixed table of string resources for the sign-in screen.
 */
package app.domain.interactor

import app.coroutine.retryIO
import app.entitlement.repository.AuthApi
import app.interactor.auth.SignInDecorator
import app.interactor.auth.SignInState
import com.audiencemedia.app501.R
import app.domain.interactor.AuthConfig as AuthenticationConfigurationInteractor
import app.domain.interactor.SignupService as AuthenticationInteractor
import app.domain.interactor.SignInInteractor as GigyaSignInInteractor

class GigyaSignInInteractorImpl(
    private val authenticationConfigurationInteractor: AuthenticationConfigurationInteractor,
    private val gigyaAuthenticationApiRepository: AuthApi,
    private val gigyaAuthenticationInteractor: AuthenticationInteractor,
    private val commonSignInInteractor: SignInDecorator,
    private val analyticsSignInType: String
) : GigyaSignInInteractor {

    override suspend fun signIn(
        email: String,
        password: String
    ) {
        retryIO {
            // uid, signatureTimestamp and uidSignature must all be non-null in the sign-in
            // response; any null makes !! throw a NullPointerException inside the retryIO block.
            with(gigyaAuthenticationApiRepository.signIn(email, password)) {
                gigyaAuthenticationInteractor.signup(
                    uid!!, signatureTimestamp!!.toString(), uidSignature!!
                )
            }.run {
                commonSignInInteractor.decorateSignIn(
                    this,
                    analyticsSignInType
                )
            }
        }
    }

    override fun getProperAuthOptions(): List<Int> =
        authenticationConfigurationInteractor.getAuthViewTypeSignUpGigya()

    /**
     * Maps each SignInState text slot to its string resource, six entries in all; a new HashMap is
     * built on every call.
     */
    override fun overrideTexts(): HashMap<SignInState, Int> {
        return hashMapOf(
            SignInState.Title to R.string.gigya_sign_in_title,
            SignInState.Text to R.string.gigya_sign_in_text,
            SignInState.Button to R.string.gigya_sign_in_button,
            SignInState.EmailHint to R.string.gigya_email_hint,
            SignInState.PasswordHint to R.string.gigya_password_hint,
            SignInState.ForgotPasswordLabel to R.string.gigya_forgot_password_label
        )
    }
}
