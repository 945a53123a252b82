/*
 * Defines the view and presenter shared by HTML-based readers. The presenter receives user events
 * (theme, font size, brightness, text tools and text-to-speech) and drives the view. The view
 * renders stories and reports the current story and theme. Theme and font-size changes each have
 * one view method that applies the change and a separate one that tracks it with publication,
 * issue and story ids plus the old and new values.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface BaseHtmlReaderContract {

    interface View : BaseReaderViewContract {

        fun getStory(): StoryViewItem?

        fun setTitle(title: String, description: String? = null)

        /**
         * Takes base items, so cover, ad and thank-you items can be loaded alongside stories.
         */
        fun loadStories(stories: ArrayList<BaseStoryViewItem>)

        fun changeThemeMode(oldTheme: ReaderTheme, newTheme: ReaderTheme)

        fun trackChangeMode(
            publicationId: Int,
            issueId: Int,
            storyId: Int,
            oldViewMode: ReaderTheme,
            newViewMode: ReaderTheme
        )

        fun changeFontSize(fontSize: ReaderFontSize)

        fun trackChangeFontSize(
            publicationId: Int,
            issueId: Int,
            storyId: Int,
            oldFontSize: ReaderFontSize,
            newFontSize: ReaderFontSize
        )

        fun getCurrentReaderTheme(): ReaderTheme

        /**
         * Applies the stored font size, theme and brightness in one call.
         */
        fun loadTextToolsPreferences(fontSize: ReaderFontSize, theme: ReaderTheme, brightness: Int)
    }

    interface Presenter {

        fun loadStories()

        fun loadViewMode()

        fun saveScreenBrightnessValue(value: Int)

        fun onReaderThemeChanged(
            oldTheme: ReaderTheme,
            newTheme: ReaderTheme
        )

        fun onFontSizeChanged(
            oldFontSize: ReaderFontSize,
            newFontSize: ReaderFontSize
        )

        fun onTextToolsClicked()

        fun onTextToSpeechClicked()
    }

}
