/*
 * Shows a progress dialog inflated from a custom layout, with an optional message line and
 * configurable cancelability. When the user cancels, the fragment's own cancel hook runs first and
 * then forwards the cancel to the optional DialogInterface passed in.
 */
package com.calnovo.common.presentation.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.audiencemedia.app501.R
import app.ui.common.setVisible

class ProgressDialogFragment(cancelable: Boolean = true, private val message: String? = null, private val onCancel: DialogInterface? = null) : AppCompatDialogFragment() {

    init {
        // Cancelability is stored at construction, before any dialog exists, and onCreateDialog
        // reads it back through isCancelable.
        setCancelable(cancelable)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.cancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Throws if the fragment is not attached to an activity when the dialog is built.
        val activity = this.activity!!
        val inflater = activity.layoutInflater
        @SuppressLint("InflateParams")
        val layout = inflater.inflate(R.layout.dialog_progress, null)
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setView(layout)
        val alert = alertDialogBuilder.create()

        // Without a message, the window background is made transparent so only the layout's
        // content shows; with one, the message view is filled and made visible.
        if (message == null) {
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            layout.findViewById<TextView>(R.id.tv_message)?.apply {
                text = message
                setVisible(this)
            }
        }

        // Touching outside dismisses the dialog only when it is cancelable.
        alert.setCanceledOnTouchOutside(isCancelable)
        return alert
    }

}
