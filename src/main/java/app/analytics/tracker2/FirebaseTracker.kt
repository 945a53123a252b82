/*
 * Sends screen, click, action, purchase and user-property tracking to Firebase Analytics through
 * one FirebaseAnalytics instance, obtained from the context at construction. Screen, click and
 * action calls copy every customData entry into a Bundle as a string parameter and pass it with an
 * event name to the private logEvent helper. Purchases are logged only for AnalyticsPurchaseBundle
 * items, using Firebase's standard item parameters. User properties are read from AnalyticsConfig
 * each time trackProperties runs, so they reflect its values at the time of that call.
 */
package app.analytics.tracker2

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsConfig
import app.analytics.purchase.AnalyticsPurchaseBundle
import app.analytics.tracker.ActionTracker
import app.analytics.tracker.ClickTracker
import app.analytics.tracker.PropertiesTracker
import app.analytics.tracker.PurchaseTracker
import app.analytics.tracker.ScreenTracker
import e.i.a.d.model.PurchaseItem
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Wrapper for the Firebase Analytic Tool
 */
class FirebaseTracker(context: Context) :
        ScreenTracker, ClickTracker,
        ActionTracker, PurchaseTracker,
        PropertiesTracker {

    /**
     * Obtained once at construction, and every method of this class goes through this instance.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    private fun logEvent(name: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    /**
     * Each customData entry becomes a string parameter, and an empty map logs the event with an
     * empty Bundle.
     */
    override fun trackAction(actionName: String, customData: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in customData) {
            bundle.putString(key, value)
        }
        logEvent(actionName, bundle)
    }

    override fun trackClick(clickName: String, customData: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in customData) {
            bundle.putString(key, value)
        }
        logEvent(clickName, bundle)
    }

    /**
     * Sets six user properties from AnalyticsConfig's current values, and calling it again after
     * those values change overwrites them. DEVICE_TYPE passes null when deviceType is null.
     */
    override fun trackProperties() {
        firebaseAnalytics.setUserProperty(AnalyticsConfig.ParamKey.USER_ID.label, AnalyticsConfig.userId)
        firebaseAnalytics.setUserProperty(AnalyticsConfig.ParamKey.CYDENEX_ID.label, AnalyticsConfig.cydenexId)
        firebaseAnalytics.setUserProperty(AnalyticsConfig.ParamKey.PROJECT_ID.label, AnalyticsConfig.projectId)
        firebaseAnalytics.setUserProperty(AnalyticsConfig.ParamKey.APPLICATION_ID.label, AnalyticsConfig.applicationId)
        firebaseAnalytics.setUserProperty(AnalyticsConfig.ParamKey.DEVICE_TYPE.label, AnalyticsConfig.deviceType?.label)
        firebaseAnalytics.setUserProperty(AnalyticsConfig.ParamKey.REMOTE_IDENTIFIER.label, AnalyticsConfig.remoteIdentifier)
    }

    override fun trackPurchase(eventName: String, purchaseItem: PurchaseItem) {
        // Only AnalyticsPurchaseBundle is handled here. Any other PurchaseItem subtype falls
        // through the when and logs nothing.
        when (purchaseItem) {
            is AnalyticsPurchaseBundle -> {
                val bundle = Bundle()
                bundle.putString(
                        FirebaseAnalytics.Param.ITEM_NAME,
                        purchaseItem.productName
                )
                // productId is an Int, so ITEM_ID is stored with putInt rather than as a string.
                bundle.putInt(
                        FirebaseAnalytics.Param.ITEM_ID,
                        purchaseItem.productId
                )
                bundle.putDouble(
                        FirebaseAnalytics.Param.PRICE,
                        purchaseItem.price
                )
                bundle.putString(
                        FirebaseAnalytics.Param.CURRENCY,
                        purchaseItem.currency
                )
                // quantity is a Long, so it goes in with putLong.
                bundle.putLong(
                        FirebaseAnalytics.Param.QUANTITY,
                        purchaseItem.quantity
                )


                logEvent(eventName, bundle)
            }
        }

    }

    override fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in customData) {
            bundle.putString(key, value)
        }

        // Group and name are joined with no separator, so group "Home" and name "Feed" log the
        // event "HomeFeed".
        logEvent(screenGroup + screenName, bundle)
    }

}
