/*
 * Declares the tracker capability for named clicks with string parameters.
 */
package app.analytics.tracker

interface ClickTracker : Tracker {
  fun trackClick(action: String, params: Map<String, String>)
}
