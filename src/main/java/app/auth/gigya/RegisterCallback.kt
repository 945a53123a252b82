/*
 * Completes a suspended registration for GigyaAuthenticationRepository.signUp: on success it
 * stores the new account in the shared Ref before resuming, and on error it resumes with an
 * exception. Only error code 400009 is examined further, by reading the validationErrors array
 * from the error's data. Every other code, and a null error, resumes with the generic
 * AppException.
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
import org.json.JSONObject

class RegisterCallback(
    private val continuation: Continuation<AccountModel>,
    private val repository: GigyaAuthenticationRepository,
    private val email: String,
    private val password: String,
    private val params: HashMap<String, Any>,
    private val gigyaAccountDto: Ref.ObjectRef<AccountModel>
) : GigyaLoginCallback<AccountModel>() {
    override fun onSuccess(c: AccountModel?) {
        // The Ref is set before resume because signUp returns its value once the following signIn
        // has finished.
        if (c != null) {
            gigyaAccountDto.element = c
            continuation.resume(c)
        } else continuation.resumeWithException(ResponseException("Data Response is null"))
    }

    override fun onError(e: GigyaError?) {
        return when (e) {
            null -> continuation.resumeWithException(ResponseException("Unexpected response error"))
            else -> when (e.errorCode) {
                /** Validation errors are listed in the error data */
                400_009 -> {
                    // The error's data is parsed as a JSON object whose validationErrors array
                    // holds one object per failed check, each with an integer errorCode.
                    val data =
                        JSONObject(e.data).getJSONArray("validationErrors")
                    // The first entry with code 400 or 400003 decides the error; a list with
                    // neither resumes the continuation with a generic error.
                    var error: Throwable? = null
                    for (i in 0 until data.length()) {
                        if (error != null) break
                        // Example: the errorCodes 400006, 400003 and 400 skip the first entry, set
                        // the user-exists GigyaException on the second, and the break then stops
                        // the loop before 400 can replace it; unknown codes leave error null.
                        when (data.getJSONObject(i).getInt("errorCode")) {
                            400 -> error = CalnovoErrorType.NetworkError()
                            /** User already exists */
                            400003 -> error =
                                GigyaException(
                                    e.errorCode,
                                    e.localizedMessage,
                                    "gigya_sign_up_error_user_exist",
                                    400003
                                )
                        }
                    }
                    continuation.resumeWithException(error ?: ResponseException("Unexpected response error"))
                }
                else -> continuation.resumeWithException(ResponseException("Unexpected response error"))

            }
        }
    }
}
