/*
 * Analytics entry point keyed by Android string resource ids instead of text. Screens, actions,
 * events, clicks and purchases take resource ids, and optional parameters are a SparseArray from
 * resource id to value. It also sets user identifiers and flushes events.
 */
package app.analytics2

import android.util.SparseArray
import e.i.a.d.model.PurchaseItem

interface AnalyticsRepository {

  fun trackRemoteIdentifier(remoteIdentifier: String)
  fun trackPurchase(stringId: Int, purchaseItem: PurchaseItem)
  fun trackScreen(
    stringIdScreenNameId: Int,
    stringIdScreenGroupId: Int,
    params: SparseArray<String>? = null
  )

  fun getStringResource(resourceId: Int): String
  fun trackAction(stringId: Int, params: SparseArray<String>? = null)
  fun trackEvent(stringId: Int, params: SparseArray<String>? = null)
  fun flushEvents()
  fun trackClick(stringId: Int, params: SparseArray<String>? = null)
  fun setCydenexId(id: Int)
  fun setUserId(id: Long)
}
