/*
 * A bundle shop screen that can cancel its tasks, record a bundle purchase whose purchase option
 * may be null, and return home.
 */
package app.issue.view

import app.issue.detail.BundleOrderResultView as BundleOrderResult
import app.issue.detail.PurchaseOption
import app.task.base.TaskCanceller

interface BundleShopView: TaskCanceller {

    fun trackBundlePurchase(bundleOrderResult: BundleOrderResult, purchaseOption: PurchaseOption?)

    fun goToHome()
}
