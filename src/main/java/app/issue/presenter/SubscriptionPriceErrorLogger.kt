package app.issue.presenter

import android.util.Log

/**
 * SubscriptionPriceErrorLogger, logs the errors raised while mapping the subscription price.
 */
internal object SubscriptionPriceErrorLogger : (Throwable) -> Unit {

    /**
     * Only the message is logged, not the stack trace; a throwable without a message logs "null".
     */
    override fun invoke(it: Throwable) {
        Log.e(PurchaseConfirmationTags.TAG, "Error while mapping subscription price: ${it.message}")
    }
}
