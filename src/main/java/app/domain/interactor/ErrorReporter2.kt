/*
 * Forwards error reports to the analytics tracker's error log, with an overload that takes its
 * message from the throwable.
 */
package app.domain.interactor

import app.analytics.AnalyticsTracker

class ErrorReporter2 : ErrorReporter {
        override fun sendError(TAG: String, message: String, throwable: Throwable?) {
            AnalyticsTracker.AnalyticsEvents.logError(TAG, message, throwable)
        }

        /**
         * When the throwable has no message, an empty string is sent as the message.
         */
        fun sendError(TAG: String, throwable: Throwable) =
                sendError(TAG, throwable.message ?: "", throwable)

    }
