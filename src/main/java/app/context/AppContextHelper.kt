/*
 * Every call goes through the held Context and does nothing, or returns null or false, once
 * release has cleared it.
 */
package app.context

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat

/**
 * Helper holding an optional [Context] for strings, package checks and starting activities,
 * which can be safely released
 */
open class AppContextHelper(context: Context?) {

    protected var context: Context? = context

    fun getString(resource: Int, vararg formatArgs: Any): String? = context?.getString(resource, *formatArgs)

    fun isPackageInstalled(packageName: String): Boolean = context?.let {
        try {
            // A NameNotFoundException from this lookup means the package is absent, so the result
            // is false.
            it.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    } ?: false

    /**
     * After this, every method here is a no-op.
     */
    fun release() {
        context = null
    }

    fun startActivity(intent: Intent, options: Bundle? = null) {
        context?.let {
            ContextCompat.startActivity(it, intent, options)
        }
    }
}
