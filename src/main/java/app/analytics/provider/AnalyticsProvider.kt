/*
 * Exposes a single Tracker to any component that reports analytics.
 */
package app.analytics.provider

import app.analytics.tracker.Tracker

interface AnalyticsProvider {
    val analyticsTracker: Tracker
}
