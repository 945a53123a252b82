/*
 * Declares reads and writes of reader preferences for theme, font size and screen brightness. It
 * also declares a call that removes stored article content.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface ArticleReaderInteractor {
  fun saveReaderThemeOnPreferences(viewMode: ReaderTheme)
  fun getReaderThemeFromPreferences(): ReaderTheme?
  fun getFontSizeFromPreferences(): ReaderFontSize?
  fun saveFontSizeOnPreferences(fontSize: ReaderFontSize)
  fun getReaderScreenBrightnessFromPreferences(): Int
  fun saveScreenBrightnessOnPreferences(brightness: Int)
  fun deleteArticle()
}
