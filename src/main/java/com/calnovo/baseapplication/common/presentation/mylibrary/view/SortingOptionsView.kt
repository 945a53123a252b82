/*
 * Contract for a view that shows or hides a list of sort options and toggles the selected one.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.model.SortOption

interface SortingOptionsView {

    fun toggleOptions(selectedOption: SortOption)

    fun showOrHideSortingOptions(libraryActionMode: List<SortOption>)
}
