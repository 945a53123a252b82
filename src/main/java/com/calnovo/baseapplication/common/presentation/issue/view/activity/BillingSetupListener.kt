/*
 * Logs the outcome of connecting a billing client: a lost connection and a finished setup are each
 * reported at error level under the magazine profile tag, and the setup result is split by its
 * response code.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingSetupListener internal constructor() : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        Log.e(MagazineProfileTag.TAG, "onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only the response code is checked, so every code other than OK, errors included, falls
        // into the NOT OK branch and nothing else happens.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e(MagazineProfileTag.TAG, "onBillingSetupFinished billingResult OK")
        } else {
            Log.e(MagazineProfileTag.TAG, "onBillingSetupFinished billingResult NOT OK")

        }
    }
}
