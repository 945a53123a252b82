/*
 * Logs a category load failure's message, or an empty string when there is none.
 */
package app.issue.presenter

import android.util.Log

internal object CategoryLoadErrorHandler : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        Log.e(TAG, error.message.orEmpty())
    }
    
}
