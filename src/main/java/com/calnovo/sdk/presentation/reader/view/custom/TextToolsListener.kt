package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Contains different implementations if the reader tools to their respective modes.
 */
interface TextToolsListener {

    /**
     * Contains all the actions shared by both modes, Text and PDF.
     */
    interface CommonActions {
        /**
         * Both the old and new theme are passed so receivers can tell what changed.
         */
        fun onThemeModeChanged(previousTheme: ReaderTheme, newTheme: ReaderTheme)
        /**
         * onBrightnessChanged reports values while they change, and onBrightnessSaved reports the
         * value to keep.
         */
        fun onBrightnessChanged(value: Int)
        fun onBrightnessSaved(value: Int)
        fun trackChangesScreenBrightness()
    }

    /**
     * Contains all the actions responsible by the text mode configuration of the reader tools.
     */
    interface TextModeActions : CommonActions {
        fun onTextToSpeechClicked()
        fun onFontSizeChanged(previousSize: ReaderFontSize, newSize: ReaderFontSize)
    }

    /**
     * Contains all the actions responsible by the pdf mode configuration of the reader tools.
     */
    interface PdfModeActions : CommonActions {
        fun onTextToolFeatureNotAvailable()
    }
}
