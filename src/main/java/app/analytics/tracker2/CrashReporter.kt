/*
 * Forwards non-fatal errors to Crashlytics by recording the throwable when there is one and then
 * logging an "E/tag: message" line. If the Crashlytics instance is null, both steps do nothing.
 */
package app.analytics.tracker2

import app.analytics.tracker.NonFatalTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter(private val crashlytics: FirebaseCrashlytics?) : NonFatalTracker {

    override fun trackNonFatal(tag: String, message: String, throwable: Throwable?) {
        if (throwable != null) {
            crashlytics?.recordException(throwable)
        }
        crashlytics?.log("E/$tag: $message")
    }
}
