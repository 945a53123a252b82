/*
 * Turns a response envelope into its payload or a thrown CalnovoException; the top-level validate
 * function is only the call form of the extension.
 */
@file:JvmName("ZenithResponseDtoKt")

package com.calnovo.common.data.webservice.model

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException

@Throws(CalnovoException::class)
fun <T> ZenithResponseDto<T>.validate(): T {
  return if (status) {
    data ?: throw CalnovoErrorType.InternalError("Data Response is null")
  } else {
    // A false status with an error body gives ApiError with httpCode -1; without an error body it
    // gives InternalError.
    error?.run {
      throw CalnovoErrorType.ApiError(-1, sdkMessage = message, zenithCode = internalCode)
    }
      ?: throw CalnovoErrorType.InternalError("Unexpected response error")
  }
}

/** Call form used by the repositories: validate(response) is response.validate(). */
@Throws(CalnovoException::class)
@JvmName("validateResponse")
fun <T> validate(response: ZenithResponseDto<T>): T = response.validate()
