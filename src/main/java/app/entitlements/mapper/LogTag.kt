/*
 * Supplies the log tag, named after the Google subscription mapper class.
 */
package app.entitlements.mapper

internal object LogTag {

    val TAG = GoogleSubscriptionMapper::class.simpleName
}
