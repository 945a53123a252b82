/*
 * Holds a log tag taken from AddPaymentMethodActivity's simple class name and three string keys
 * whose values equal their names.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

object PaymentActivityConstants {

    val TAG: String = AddPaymentMethodActivity::class.java.simpleName
    const val TRACK_ANALYTICS_EDIT = "TRACK_ANALYTICS_EDIT"
    const val TRACK_ANALYTICS_ADD = "TRACK_ANALYTICS_ADD"
    const val PAYMENT_INFO_RESULT = "PAYMENT_INFO_RESULT"
}
