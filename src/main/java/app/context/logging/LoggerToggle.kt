package app.context.logging

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logger client, for logging client information or requests in the system
 */
interface LoggerToggle : HttpLoggingInterceptor.Logger {
    /**
     * Reports whether logging is currently switched on.
     */
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
    fun clearLog()
}
