/*
 * Tracker capability reporting a screen by name and group, plus parameters.
 */
package app.analytics.tracker

interface ScreenTracker : Tracker {
  fun trackScreen(screen: String, group: String, params: Map<String, String>)
}
