package app.analytics3

import android.app.Application
import app.analytics.provider.AnalyticsProvider
import app.analytics.tracker2.FirebaseTracker

class AnalyticsTrackerProvider(private val application: Application) : AnalyticsProvider{

    /**
     * Builds a new FirebaseTracker on every read; instances are never cached here.
     */
    override val analyticsTracker: FirebaseTracker
        get() = FirebaseTracker(application)

}
