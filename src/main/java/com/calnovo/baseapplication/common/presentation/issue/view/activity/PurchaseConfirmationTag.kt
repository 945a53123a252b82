/*
 * Holds the simple class name of PurchaseConfirmationActivity for use as a tag.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

internal object PurchaseConfirmationTag {
    val TAG: String = PurchaseConfirmationActivity::class.java.simpleName
}
