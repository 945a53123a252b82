/*
 * Implements sign-in, password reset and sign-up against the Gigya SDK by wrapping each
 * callback-based SDK call in suspendCoroutine and handing the continuation to a matching callback
 * class. Accounts come back through a Ref.ObjectRef that the callback fills before resuming. Any
 * exception the callback resumes with is thrown out of the suspending function. Sign-up runs
 * register first and then signIn with the same credentials.
 */
package app.auth.gigya

import app.entitlement.repository.AuthApi
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.api.GigyaApiResponse
import gigya.account.AccountModel
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class GigyaAuthenticationRepository(private val gigyaInteractor: Gigya<AccountModel>) : AuthApi {

    override suspend fun signIn(email: String, password: String): AccountModel {
        // LoginCallback fills this before resuming, and on any error suspendCoroutine throws, so
        // the !! below is only reached after a successful login.
        val gigyaAccountDto = Ref.ObjectRef<AccountModel>()
        suspendCoroutine<AccountModel> {
            gigyaInteractor.login(
                email,
                password,
                LoginCallback(
                    it,
                    this,
                    email,
                    password,
                    gigyaAccountDto = gigyaAccountDto
                )
            )
        }
        return gigyaAccountDto.element!!
    }

    override suspend fun forgotPassword(email: String) {
        // The response is discarded; the call only serves to throw when ForgotPasswordCallback
        // resumes with an exception.
        suspendCoroutine<GigyaApiResponse> {
            gigyaInteractor.forgotPassword(
                email,
                ForgotPasswordCallback(it)
            )
        }
    }

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        optIn: Boolean
    ): AccountModel {
        val gigyaAccountDto = Ref.ObjectRef<AccountModel>()
        val data = JSONObject().apply {
            // Terms acceptance is always sent as true; the consent flag is the sign-up form's opt-in.
            put("terms", true)
            put("temp_optins_consents", optIn)
        }

        val profile = JSONObject().apply {
            put("firstName", firstName)
            put("lastName", lastName)
        }
        val regSource = gigyaInteractor.context.packageName

        val params = HashMap<String, Any>().apply {
            put("data", data)
            put("profile", profile)
            put("regSource", regSource)
        }
        suspendCoroutine<AccountModel> {
            gigyaInteractor.register(
                email,
                password,
                params,
                RegisterCallback(
                    it,
                    this,
                    email,
                    password,
                    params,
                    gigyaAccountDto = gigyaAccountDto
                )
            )
        }
        // signIn fills its own Ref, so the account returned below is still the one from
        // registration; a failed sign-in throws here and the registered account is not returned.
        signIn(email, password)
        return gigyaAccountDto.element!!
    }


}
