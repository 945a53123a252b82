/*
 * Supplies the log tag, the adapter's simple class name, for subscription-row errors.
 */
package app.scroll

internal object SubscriptionLog {
    val TAG = SubscriptionOptionsAdapter::class.simpleName
}
