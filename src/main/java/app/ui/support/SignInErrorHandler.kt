/*
 * Sends a sign-in failure to exactly one of three callbacks, chosen by the first matching branch
 * below.
 */
package app.ui.support

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException

/**
 * Sign-in form variant: an API answer of the backend (409 for a wrong password, 404 for an
 * unknown e-mail, ...) goes to onConflictError with its code and message, 503 and any error that
 * is not an API or network error to onServiceUnavailable.
 */
fun handleError(
    error: CalnovoException,
    onConflictError: (code: String, message: String) -> Unit,
    onServiceUnavailable: () -> Unit,
    onNetworkError: () -> Unit
) {
    when {
        // This branch must stay ahead of the general ApiError branch, which would otherwise catch
        // 503 too.
        error is CalnovoErrorType.ApiError && error.httpCode == 503 -> onServiceUnavailable()
        // A missing code or message reaches the callback as an empty string, never as null.
        error is CalnovoErrorType.ApiError -> onConflictError(error.zenithCode ?: "", error.sdkMessage ?: "")
        error is CalnovoErrorType.NetworkError -> onNetworkError()
        else -> onServiceUnavailable()
    }
}
