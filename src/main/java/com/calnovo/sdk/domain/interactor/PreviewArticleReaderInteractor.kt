/*
 * Declares what a preview article reader needs: deleting the article, reading and saving font
 * size, theme and brightness preferences, and tracking a paywall action from session data held in
 * a SparseArray.
 */
package com.calnovo.sdk.domain.interactor

import android.util.SparseArray
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface PreviewArticleReaderInteractor {
  fun deleteArticle()
  val fontSizeFromPreferences: ReaderFontSize
  val readerScreenBrightnessFromPreferences: Int
  val readerThemeFromPreferences: ReaderTheme
  fun saveFontSizeOnPreferences(fontSize: ReaderFontSize)
  fun saveReaderThemeOnPreferences(theme: ReaderTheme)
  fun saveScreenBrightnessOnPreferences(currentBrightness: Int)
  fun trackEventPaywallAction(sessionDataMap: SparseArray<String>)
}
