/*
 * Singleton dialog button handler that cancels the dialog for any button, so a cancel listener on
 * that dialog also runs.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
