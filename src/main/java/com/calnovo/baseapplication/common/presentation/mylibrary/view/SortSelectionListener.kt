/*
 * Receives the chosen sort option, or notice that the sort picker was dismissed.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.model.SortOption

interface SortSelectionListener {

    fun onDismissLibrarySort()

    fun onSortSelected(selectedOption: SortOption)
}
