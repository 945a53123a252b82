/*
 * Declares the reader's data operations: looking up an article title, saving the reading position,
 * reading and writing the theme, font size and brightness settings, and asking whether PDF reading
 * mode is on; further story operations come from BaseStoryInteractor.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface HtmlReaderInteractor : BaseStoryInteractor {
    fun getArticleNameByStoryId(issueId: Int, storyId: Int): String
    fun saveCurrentPageAndMode(issueInformation: IssueInformation, selectedPage: Int, isPdfMode: Boolean)
    fun getReaderThemeFromPreferences(): ReaderTheme
    fun saveReaderThemeOnPreferences(readerTheme: ReaderTheme)
    fun getFontSizeFromPreferences(): ReaderFontSize
    fun saveFontSizeOnPreferences(readerFontSize: ReaderFontSize)
    fun getScreenBrightnessFromPreferences(): Int
    fun saveScreenBrightnessOnPreferences(screenBrightness: Int)
    fun isPdfModeEnable(): Boolean
}
