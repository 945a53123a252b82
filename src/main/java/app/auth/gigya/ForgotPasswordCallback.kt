/*
 * Bridges the SDK's password-reset callback to a suspended coroutine by resuming the held
 * continuation once from onSuccess or onError, either with the response or with an exception
 * chosen from the error code. Each instance holds one continuation, so it serves one request.
 */
package app.auth.gigya

import app.exception.AppException as ResponseException
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.common.domain.exception.CalnovoErrorType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ForgotPasswordCallback(private val continuation: Continuation<GigyaApiResponse>) :
    GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        // Only a non-null response with statusCode 200 counts as success; a null response or any
        // other status, such as 500, resumes with the same AppException.
        if (response != null && response.statusCode == 200) {
            continuation.resume(response)
        } else continuation.resumeWithException(ResponseException("Data Response is null"))
    }

    override fun onError(e: GigyaError?) {
        return when (e) {
            null -> continuation.resumeWithException(ResponseException("Unexpected response error"))
            else -> when (e.errorCode) {
                // Code 400 maps to a network error and 403047 to a GigyaException carrying a UI
                // string key, while any other code becomes a plain Throwable with the SDK's
                // message.
                400 -> {
                    continuation.resumeWithException(CalnovoErrorType.NetworkError())
                }

                /** 403047 -- User does not exist */
                403047 -> continuation.resumeWithException(
                    GigyaException(
                        e.errorCode,
                        e.localizedMessage,
                        "gigya_forgot_password_no_user"
                    )
                )

                else -> continuation.resumeWithException(
                    Throwable(
                        "Gigya: ${e.localizedMessage}"
                    )
                )
            }
        }
    }
}
