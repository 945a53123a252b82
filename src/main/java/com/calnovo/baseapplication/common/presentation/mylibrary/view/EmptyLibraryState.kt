/*
 * A single query for whether the library currently shows no items.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

interface EmptyLibraryState {
    fun isEmptyLibrary(): Boolean
}
