/*
 * Sends screen, click, action and purchase tracking to Localytics through its static API.
 * Construction wires Localytics into the Application and sets a session_timeout option, so an
 * instance must exist before the other calls can be relied on. Clicks and actions share one
 * tagging path, and screens are tagged as "group/name".
 */
package app.analytics.tracker2

import android.app.Application
import app.analytics.purchase.AnalyticsPurchaseItem
import app.analytics.tracker.ActionTracker
import app.analytics.tracker.ClickTracker
import app.analytics.tracker.PurchaseTracker
import app.analytics.tracker.ScreenTracker
import e.i.a.d.model.PurchaseItem
import com.localytics.android.Localytics

/**
 * Wrapper for the Localytics Analytic Tool
 */
class LocalyticsTracker(app: Application) : ScreenTracker, ClickTracker, ActionTracker, PurchaseTracker {
    /**
     * setOptions runs right after autoIntegrate, once for each tracker instance created.
     */
    init {
        Localytics.autoIntegrate(app)
        val map = HashMap<String, Any>()
        map["session_timeout"] = 1800
        Localytics.setOptions(map)
    }

    private fun obtainScreenName(screenGroup: String, screenName: String): String {
        return screenGroup + "/" + screenName
    }

    override fun trackAction(actionName: String, customData: Map<String, String>) {
        tagLocalyticsEvent(actionName, customData)
    }

    override fun trackClick(clickName: String, customData: Map<String, String>) {
        tagLocalyticsEvent(clickName, customData)
    }

    private fun tagLocalyticsEvent(eventName: String, customData: Map<String, String>) {
        // An empty map uses the name-only tagEvent overload, so no empty attribute map is sent.
        if (customData.isEmpty()) {
            Localytics.tagEvent(eventName)
        } else {
            Localytics.tagEvent(eventName, customData)
        }
    }

    override fun trackPurchase(eventName: String, purchaseItem: PurchaseItem) {
        // Only AnalyticsPurchaseItem is tagged, and other PurchaseItem subtypes are ignored. The
        // price is multiplied by 100 and toLong drops any fraction, so 2.5 becomes 250. The last
        // argument is passed as null.
        when (purchaseItem) {
            is AnalyticsPurchaseItem -> {
                // price is passed in hundredths
                Localytics.tagPurchased(
                        purchaseItem.itemName,
                        purchaseItem.itemId,
                        purchaseItem.itemType,
                        (purchaseItem.itemPrice * 100).toLong(),
                        null
                )
            }
        }

    }

    override fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>) {
        // customData is not passed on, and only the joined path, such as "Home/Feed", is tagged.
        Localytics.tagScreen(obtainScreenName(screenGroup, screenName))
    }
}
