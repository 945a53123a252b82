/*
 * Abstracts reader setup, letting trackers and a thank-you callback keyed by issue view identifier
 * be registered alongside initialization.
 */
package app.initialization.repository

import app.analytics.tracker.Tracker
import com.calnovo.sdk.CalnovoProPreferences

interface ReaderInitializationRepository {
  fun initializeReader()
  fun addAnalyticTracker(analyticTracker: Tracker)
  fun setThankYouCallbackAction(thankYouCallbackAction: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
