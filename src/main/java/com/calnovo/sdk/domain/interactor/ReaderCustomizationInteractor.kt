/*
 * Declares what the reader settings screen reads: the saved font size and brightness, a check for
 * each of four themes, and which navigation hints to show.
 */
package com.calnovo.sdk.domain.interactor

interface ReaderCustomizationInteractor {

    val currentFontSize: Float
    val currentBrightness: Int
    val isReaderLightThemeSelected: Boolean
    val isReaderDarkThemeSelected: Boolean
    val isReaderGreyThemeSelected: Boolean
    val isReaderSepiaThemeSelected: Boolean
    val howToNavigateOptions: List<HowToNavigateOption>

    enum class HowToNavigateOption {
        TAP_ON, SWIPE, PDF_MODE, TEXT_MODE, TEXT_TOOLS, BOOKMARK, CONTENT_OVERVIEW
    }
}
