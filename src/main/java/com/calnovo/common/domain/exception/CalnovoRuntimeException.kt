package com.calnovo.common.domain.exception

/**
 * Unchecked counterpart of CalnovoException; sdkCode is likewise accepted but not stored.
 */
open class CalnovoRuntimeException(message: String, sdkCode: Int) : RuntimeException(message)
