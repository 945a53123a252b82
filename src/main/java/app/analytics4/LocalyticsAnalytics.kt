/*
 * Connects the session-tracking interface to the Localytics SDK. Setup is handed to the push
 * handler, login and logout report the customer's state, and a session start triggers in-app
 * messages. Each read of the tracker property builds a new tracker for the application.
 */
package app.analytics4

import android.app.Application
import app.analytics.tracker2.LocalyticsTracker
import app.push.PushNotificationHandler
import app.session.SessionTracker
import app.user.repository.UserManagerRepository
import com.localytics.android.Customer
import com.localytics.android.Localytics
import java.util.Locale

class LocalyticsAnalytics(
    private val application: Application,
    private val userManagerRepository: UserManagerRepository
) : SessionTracker {

    override fun initialize() {
        PushNotificationHandler.initialize(application, userManagerRepository)
    }

    override fun login(userId: Long) {
        // Formatting with Locale.ROOT keeps the digits ASCII on every device, so user 42 always
        // becomes "user_42".
        val customer = Customer.Builder()
            .setCustomerId(String.format(Locale.ROOT, "user_%1\$d", userId))
            .build()
        Localytics.tagCustomerLoggedIn(customer, "Native", null)
    }

    override fun logout() {
        Localytics.tagCustomerLoggedOut(null)
    }

    override fun registerSessionStart() {
        Localytics.triggerInAppMessagesForSessionStart()
    }

    override val analyticsTracker: LocalyticsTracker
        get() = LocalyticsTracker(application)
}
