/*
 * Callback pair signalling when multiselect starts and when it finishes.
 */
package com.calnovo.baseapplication.common.presentation.common.view

interface MultiselectCallback {
    fun onMultiselectFinished()
    fun onMultiselectStarted()
}
