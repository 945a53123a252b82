/*
 * Provides one setup method per reader theme, plus actions that pick the theme to display and
 * supply navigation options as integer triples.
 */
package com.calnovo.sdk.presentation.reader.view

interface HowToNavigateContract {

    interface View {
        fun setupLightTheme()
        fun setupGreyTheme()
        fun setupDarkTheme()
        fun setupSepiaTheme()
    }

    interface ViewActions {
        fun checkCurrentThemeForDisplay()
        fun getHowToNavigateOptions(): List<Triple<Int, Int, Int>>
    }

}
