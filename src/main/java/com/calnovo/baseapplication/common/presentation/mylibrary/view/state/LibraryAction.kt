/*
 * Three singleton outcomes that the library fragment's render step switches on.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

sealed class LibraryAction {
    object Idle : LibraryAction()
    object Success : LibraryAction()
    object Failure : LibraryAction()
}
