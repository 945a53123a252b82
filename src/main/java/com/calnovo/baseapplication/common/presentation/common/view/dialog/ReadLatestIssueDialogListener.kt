/*
 * Callbacks a host activity implements to receive the dialog's error events.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog

interface ReadLatestIssueDialogListener {

    fun onNetworkError()

    fun onUnexpectedError()
}
