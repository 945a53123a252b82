/*
 * Ties user ids and error reporting to an optional Crashlytics instance. setUserId does nothing
 * when that instance is null.
 */
package e.i.b.d.crashlytics

import app.analytics.tracker.Tracker
import app.analytics2.UserTracker
import app.analytics.tracker2.CrashReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsUserTracker(crashlytics: FirebaseCrashlytics?) : UserTracker {

  override val errorTracker: Tracker
    get() = CrashReporter(crashlytics)

  override fun setUserId(userId: Long) {
    crashlytics?.setUserId(userId.toString())
  }

  private val crashlytics: FirebaseCrashlytics?

  init {
    this.crashlytics = crashlytics
  }
}
