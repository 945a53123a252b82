/*
 * Resolves resource ids to strings through the given Context and forwards the tracking calls to
 * AnalyticsTracker. toParamMap turns parameter arrays into name-to-value maps and drops entries it
 * cannot resolve, so one bad entry does not fail the whole call. Screen, action and click calls
 * pick the tracker overload without a map when params is null. Event calls pass a nullable map
 * instead.
 */
package e.i.a.b.repository

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.SparseArray
import app.analytics.AnalyticsTracker
import e.i.a.d.model.PurchaseItem
import app.analytics2.AnalyticsRepository
import java.util.HashMap

class ResourceAnalyticsRepository(private val context: Context) : AnalyticsRepository {
  override fun trackRemoteIdentifier(remoteIdentifier: String) {
    AnalyticsTracker.trackRemoteIdentifier(remoteIdentifier)
  }

  override fun trackPurchase(stringId: Int, purchaseItem: PurchaseItem) {
    // context.getString throws Resources.NotFoundException for an unknown id. Only parameter names
    // catch it, so screen, action, click and purchase ids are not caught.
    AnalyticsTracker.trackPurchase(context.getString(stringId), purchaseItem)
  }

  override fun trackScreen(
    stringIdScreenNameId: Int,
    stringIdScreenGroupId: Int,
    params: SparseArray<String>?
  ) {
    if (params == null) {
      AnalyticsTracker.trackScreen(
        context.getString(stringIdScreenNameId),
        context.getString(stringIdScreenGroupId)
      )
    } else {
      AnalyticsTracker.trackScreen(
        context.getString(stringIdScreenNameId),
        context.getString(stringIdScreenGroupId),
        params.toParamMap()
      )
    }
  }

  override fun getStringResource(resourceId: Int): String {
    return context.getString(resourceId)
  }

  override fun trackAction(stringId: Int, params: SparseArray<String>?) {
    if (params == null) {
      AnalyticsTracker.trackAction(context.getString(stringId))
    } else {
      AnalyticsTracker.trackAction(
        context.getString(stringId),
        params.toParamMap()
      )
    }
  }

  override fun trackEvent(stringId: Int, params: SparseArray<String>?) {
    // An empty SparseArray becomes an empty map here, not null.
    AnalyticsTracker.trackEvent(context.getString(stringId), params?.toParamMap())
  }

  override fun flushEvents() {
    AnalyticsTracker.flushEvents()
  }

  override fun trackClick(stringId: Int, params: SparseArray<String>?) {
    if (params == null) {
      AnalyticsTracker.trackClick(context.getString(stringId))
    } else {
      AnalyticsTracker.trackClick(context.getString(stringId), params.toParamMap())
    }
  }

  override fun setCydenexId(id: Int) {
    AnalyticsTracker.setCydenexId(id)
  }

  override fun setUserId(id: Long) {
    AnalyticsTracker.setUserId(id)
  }

  // Keys are string resource ids resolved to parameter names; entries that fail are logged and skipped
  private fun SparseArray<String>.toParamMap(): Map<String, String> =
    HashMap<String, String>().apply {
      // Loops by index because SparseArray keeps its keys sorted ascending and has no Map view.
      val len = this@toParamMap.size()
      for (i in 0 until len) {
        val paramNameResId = this@toParamMap.keyAt(i)

        try {
          // A missing resource throws here before the value is read, so nothing is stored for that
          // index.
          val paramName = context.getString(paramNameResId)
          val paramValue = this@toParamMap.valueAt(i)
          // If two resource ids resolve to the same name, the later index wins: when ids 5 and 9
          // both name "id", the value stored under 9 is kept.
          this[paramName] = paramValue
        } catch (ex: Resources.NotFoundException) {
          Log.e(AnalyticsLogTag.logTag, "Error with tracking param", ex)
        } catch (ex: IllegalStateException) {
          Log.e(AnalyticsLogTag.logTag, "IllegalStateException in tracking param", ex)
        } catch (ex: NullPointerException) {
          Log.e(AnalyticsLogTag.logTag, "Param value is null", ex)
        }
      }
    }
}
