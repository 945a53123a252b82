/*
 * Implements the billing client's connection callbacks with empty bodies, so setup results and
 * service disconnects are received but ignored, and nothing reconnects here.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingSetupListener internal constructor() : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Nothing to do
    }

    override fun onBillingServiceDisconnected() {
        // Nothing to do
    }
}
