/*
 * Turns the two buttons of the subscription warning dialog into plain actions: the positive button
 * runs an optional callback, and both buttons close the dialog.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import androidx.fragment.app.DialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialog

class ConfirmDialogListener internal constructor(
    private val onAccept: (() -> Unit)?
) : SubscriptionWarningDialog.DialogListener {

    override fun onDialogPositiveClick(dialog: DialogFragment) {
        // The callback runs before dismissal; when it is null, the positive button only closes the
        // dialog, just like the negative one.
        onAccept?.invoke()
        dialog.dismiss()
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
