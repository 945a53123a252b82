/*
 * Tracker capability for non-fatal errors: tag, message and optional throwable.
 */
package app.analytics.tracker

interface NonFatalTracker : Tracker {
  fun trackNonFatal(tag: String, message: String, e: Throwable?)
}
