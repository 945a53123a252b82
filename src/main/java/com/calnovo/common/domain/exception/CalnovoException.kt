/*
 * Base checked exception for SDK errors; only the message reaches Exception.
 */
package com.calnovo.common.domain.exception

open class CalnovoException(message: String, sdkCode: Int) : Exception(message)
