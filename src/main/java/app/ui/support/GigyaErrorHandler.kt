/*
 * Passes the exception's internal code and message to onError, using an empty string when the
 * message is null. If onError itself throws an Exception, onUnexpectedError runs instead.
 */
package app.ui.support

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException

fun handleGigyaException(exception: GigyaException,
                         onError: (internalCode: String, localizedMessage: String) -> Unit,
                         onUnexpectedError: () -> Unit,
                         onNetworkError: () -> Unit) {

    try {
        onError(exception.internalCode,
                exception.localizedMessage ?: "")
    } catch (error: Exception) {
        onUnexpectedError()
    }
}
