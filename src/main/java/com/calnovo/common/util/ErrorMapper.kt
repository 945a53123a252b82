/*
 * Turns low-level exceptions into the app's error types and routes those errors to UI callbacks.
 * mapException classifies by exception class, and handleError then chooses one callback by the
 * mapped type.
 */
package com.calnovo.common.util

import com.google.gson.Gson
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * ExternalException passes through unchanged; a CancellationException is thrown as the app's
 * cancellation type rather than returned, so it propagates to the caller.
 */
fun mapException(exception: Exception): Exception =
    when (exception) {
        is ExternalException -> exception
        is IOException -> CalnovoErrorType.NetworkError(exception.message ?: "Unknown NetworkError")
        is CancellationException -> throw CalnovoErrorType.CancellationException(
            exception.message ?: "Unknown CancellationException"
        )
        is HttpException -> {
            // Parses the HTTP error body as a ZenithResponseDto; any failure here, including a
            // missing response, body or error field, falls back to an ApiError with only the
            // status code and the exception message.
            try {
                Gson().fromJson(exception.response()!!.errorBody()!!.string(), ZenithResponseDto::class.java).error!!
                    .run {
                        CalnovoErrorType.ApiError(exception.code(), message, internalCode)
                    }
            } catch (e: Exception) {
                CalnovoErrorType.ApiError(exception.code(), exception.message)
            }
        }
        else -> CalnovoErrorType.InternalError(exception.message ?: "Unknown InternalError")
    }

fun handleError(
    exception: CalnovoException,
    onError: (code: String, message: String) -> Unit,
    onUnexpectedError: () -> Unit,
    onNetworkError: () -> Unit
) {
    try {
        when (exception) {
            is CalnovoErrorType.ApiError -> {
                // A missing code or message reaches onError as an empty string.
                onError(exception.zenithCode ?: "", exception.sdkMessage ?: "")
            }
            is CalnovoErrorType.NetworkError -> {
                onNetworkError()
            }
            else -> {
                onUnexpectedError()
            }
        }
    } catch (e: Exception) {
        // A callback that throws ends up here, so onUnexpectedError can run after onError or
        // onNetworkError has already been called.
        onUnexpectedError()
    }
}
