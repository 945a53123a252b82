/*
 * Contract for a screen that can be told to end its edit action mode.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

interface EditActionModeView {

    fun finishEditActionMode()
}
