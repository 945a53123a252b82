/*
 * The presenter handles selected-word actions and keeps the web view's theme and style. The view
 * extends InternalWebInterface, so it gets the page's selection callbacks as well as definition
 * results from the presenter.
 */
package com.calnovo.sdk.presentation.reader.view

import android.view.ActionMode

import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.wiki.domain.model.WikiDefinition

interface ReaderWebViewContract {

    interface Presenter {
        fun changeTheme(theme: ReaderTheme)
        fun wikiText(word: String)
        fun shareText(word: String)
        fun searchText(word: String)
        fun copyText(word: String)
        fun translateText(text: String)
        fun setViewMode(viewMode: ReaderTheme)
        fun getViewMode(): ReaderTheme
        fun isTranslateAvailable(): Boolean
        fun getCurrentStyle(): String
        fun setCurrentStyle(style: String)
        fun getArticleLanguage(text: String)
    }

    interface View : InternalWebInterface {

        /**
         * Delivers theme, text size and style together so the page can be restyled in one step.
         */
        fun onViewModeChanged(viewMode: ReaderTheme, textSize: Int, style: String)

        fun openDefinitionBS(text: String)

        /**
         * Definition lookups end in one of three calls: success, no results, or error.
         */
        fun onDefinitionSuccess(definition: WikiDefinition)

        fun onDefinitionNoResults(definition: WikiDefinition)

        fun onDefinitionError(throwable: Throwable)

        /**
         * Returns a Boolean, following Android's menu-item handling.
         */
        fun onTextMenuActionClicked(menuItemId: Int, mode: ActionMode): Boolean

    }
}
