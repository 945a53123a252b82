/*
 * Defines the text tools dialog. The view loads font size, brightness and PDF availability,
 * exposes the current font size, theme and read mode as properties, and applies one of four
 * appearances. The actions react to theme clicks and report whether the reader is in PDF mode.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface TextToolsContract {

    interface View {

        fun loadFontSize()

        fun loadScreenBrightness()

        fun loadPdfAvailablePreferences()

        val getCurrentFontSize: ReaderFontSize

        val getCurrentTheme: ReaderTheme

        /**
         * Read mode can be null, unlike font size and theme.
         */
        val getCurrentReadMode: ReadMode?

        fun setupDialogLightAppearance()

        fun setupDialogGreyAppearance()

        fun setupDialogDarkAppearance()

        fun setupDialogSepiaAppearance()

        /**
         * Called with only the new theme.
         */
        fun onThemeModeChanged(newTheme: ReaderTheme)
    }

    interface ViewActions {

        fun onLightModeClicked()

        fun onGreyModeClicked()

        fun onDarkModeClicked()

        fun loadPreferences()

        fun loadCurrentTheme()

        fun onSepiaModeClicked()

        /**
         * Answers whether the reader is in PDF mode.
         */
        fun isPdfMode(): Boolean

    }

}
