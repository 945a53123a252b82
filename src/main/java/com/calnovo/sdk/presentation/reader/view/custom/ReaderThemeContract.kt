/*
 * One callback for each ReaderTheme value, used to react to a theme choice.
 */
package com.calnovo.sdk.presentation.reader.view.custom

interface ReaderThemeContract {
    fun onLightThemeSelected()
    fun onSepiaThemeSelected()
    fun onGreyThemeSelected()
    fun onDarkThemeSelected()
}
