/*
 * Tracker capability with one argument-free call that reports properties.
 */
package app.analytics.tracker

interface PropertiesTracker : Tracker {
  fun trackProperties()
}
