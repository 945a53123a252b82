/*
 * Completes a suspended login: onSuccess stores the account in the shared Ref and resumes the
 * continuation, and onError resumes with an exception chosen by error code. The Ref must be set
 * before resume because GigyaAuthenticationRepository.signIn reads it right after suspendCoroutine
 * returns.
 */
package app.auth.gigya

import app.exception.AppException as ResponseException
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.network.GigyaError
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.common.domain.exception.CalnovoErrorType
import gigya.account.AccountModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class LoginCallback(
    private val continuation: Continuation<AccountModel>,
    private val repository: GigyaAuthenticationRepository,
    private val email: String,
    private val password: String,
    private val gigyaAccountDto: Ref.ObjectRef<AccountModel>
) : GigyaLoginCallback<AccountModel>() {
    override fun onSuccess(c: AccountModel?) {
        // A null account resumes with an AppException and leaves the Ref unset, so signIn throws
        // before it reads the Ref.
        if (c != null) {
            gigyaAccountDto.element = c
            continuation.resume(c)
        } else
            continuation.resumeWithException(ResponseException("Data Response is null"))
    }

    override fun onError(e: GigyaError?) {
        return when (e) {
            null -> continuation.resumeWithException(ResponseException("Unexpected response error"))
            else -> when (e.errorCode) {
                // Code 400 maps to a network error, the three invalid-login codes to a
                // GigyaException with a UI string key, and every other code to the generic
                // AppException.
                400 -> continuation.resumeWithException(
                    CalnovoErrorType.NetworkError()
                )

                /** Invalid login */
                400002, 401020, 403042 -> continuation.resumeWithException(
                    GigyaException(
                        e.errorCode,
                        e.localizedMessage,
                        "gigya_sign_in_error_invalid_login"
                    )
                )

                else -> continuation.resumeWithException(ResponseException("Unexpected response error"))

            }
        }
    }
}
