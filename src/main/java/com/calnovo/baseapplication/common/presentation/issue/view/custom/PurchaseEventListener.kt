/*
 * Callback contract for reporting a finished purchase or one of three failure kinds.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

interface PurchaseEventListener {
    fun onPurchaseCompleted()

    fun onUnexpectedError()

    fun onNetworkError()

    fun showMagazineSubscriptionError()
}
