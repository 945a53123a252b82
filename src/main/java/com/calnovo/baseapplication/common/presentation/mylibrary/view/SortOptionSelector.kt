/*
 * Contract for picking a sort option, showing the choices and reading the current selection.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.model.SortOption

interface SortOptionSelector {

    fun showOrHideSortingOptions()

    fun selectOption(option: SortOption)

    fun selectDefaultOption()

    val selectedOption: SortOption

    companion object {

        /**
         * Publish-date sort, shared by every implementer.
         */
        val DEFAULT_OPTION = SortOption.PublishDateSort
    }
}
