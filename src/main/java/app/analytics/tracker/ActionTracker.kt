/*
 * Declares the tracker capability for named actions with string parameters.
 */
package app.analytics.tracker

interface ActionTracker : Tracker {
  fun trackAction(action: String, params: Map<String, String>)
}
