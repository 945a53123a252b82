/*
 * Base exception type that mapException returns as it is, without remapping.
 */
package com.calnovo.common.util

open class ExternalException(message: String? = null) : Exception(message)
