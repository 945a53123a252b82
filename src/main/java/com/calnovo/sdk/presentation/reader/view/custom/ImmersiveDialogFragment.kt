/*
 * Open base class: a subclass gets the flag handling only if its own onCreateDialog and onStart
 * call through to super.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * A dialog over the full-screen reader that keeps the system bars hidden: the window is not
 * focusable while it is shown (focus would bring the bars back), takes the activity's system UI
 * flags, and only then becomes focusable.
 */
open class ImmersiveDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Passing the flag as its own mask turns on FLAG_NOT_FOCUSABLE only and leaves the
        // window's other flags unchanged.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // The flags are copied before the window becomes focusable. With no activity or decor
        // view, the dialog keeps its own system UI flags.
        activity?.window?.decorView?.let { window.decorView.systemUiVisibility = it.systemUiVisibility }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
