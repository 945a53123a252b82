/*
 * Callback that initializeForMyLibrary fires once the search action item collapses.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

interface MySearchViewActionsListener {
    fun onMyLibrarySearchViewCollapsed()
}
