/*
 * Extension checks that test whether a Throwable is one of two shared error types.
 */
package app.ui.support

import com.calnovo.common.domain.exception.CalnovoErrorType.MobileDataDownloadNotAllowed
import com.calnovo.common.domain.exception.CalnovoErrorType.NetworkError

fun Throwable.isForbiddenDownloadError() =
        this is MobileDataDownloadNotAllowed

fun Throwable.isNetworkError() =
        this is NetworkError
