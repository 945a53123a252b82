/*
 * Finishes an Activity held only through a WeakReference, so the closer does not keep it alive.
 * Extras become Boolean extras on a fresh Intent, and the result is set only when resultCode is
 * non-null. Finishing is skipped once the Activity has been collected.
 */
package app.ui.screen

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

open class ActivityScreenCloser(activity: Activity) : ScreenCloser {
    protected val activity: WeakReference<Activity?> = WeakReference<Activity?>(activity)

    override fun closeScreen(resultCode: Int?, extras: HashMap<String, Boolean>?) {
        val intent = Intent()
        if (extras != null && extras.isNotEmpty()) {
            for (extra in extras) {
                intent.putExtra(extra.key, extra.value)
            }
        }
        // Without a result code, the Intent and its extras are dropped.
        if (resultCode != null) {
            val currentActivity: Activity? = this.activity.get()
            if (currentActivity != null) {
                currentActivity.setResult(resultCode, intent)
            }
        }
        val currentActivity: Activity? = this.activity.get()
        if (currentActivity != null) {
            currentActivity.finish()
        }
    }
}
