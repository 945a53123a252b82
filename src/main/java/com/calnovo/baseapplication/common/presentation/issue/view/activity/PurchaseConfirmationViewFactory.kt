/*
 * Supplies a fresh coupon code dialog fragment each time the factory object is invoked as a
 * function.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.calnovo.baseapplication.common.presentation.issue.view.custom.CouponCodeDialogFragment

internal object PurchaseConfirmationViewFactory : () -> CouponCodeDialogFragment {
    override fun invoke(): CouponCodeDialogFragment = CouponCodeDialogFragment.newInstance()
}
