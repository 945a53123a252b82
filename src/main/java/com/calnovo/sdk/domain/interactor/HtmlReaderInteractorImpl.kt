/*
 * Serves the reader from three sources: story and issue records come from the inherited
 * databaseRepository, theme, font size and brightness from userRepository, and the PDF mode flag
 * from readerConfigurationRepository. Database calls catch SQLException and only log it, so
 * callers see no exception; instead they get an empty title or an unchanged record. Theme and font
 * size are stored as raw values and turned back into their enum types through getReaderTheme and
 * getReaderFontSize.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import app.analytics.AnalyticsTracker
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import java.sql.SQLException

internal class HtmlReaderInteractorImpl(
    repository: DatabaseRepository?,
    private val userRepository: UserRepository,
    private val readerConfigurationRepository: ReaderConfigurationRepository
) : BaseStoryInteractorImpl(repository!!), HtmlReaderInteractor {

    override fun getArticleNameByStoryId(
        issueId: Int,
        storyId: Int
    ): String {
        // Returns the stored title when the story exists. A missing story is reported to analytics
        // as a NullPointerException without being thrown. That case and a SQL failure both fall
        // through to an empty string.
        try {
            val stories = databaseRepository.getStoryById(issueId, storyId)
            stories?.run { return this.title }
            val exception: Exception =
                NullPointerException("Issue id $issueId with story id $storyId was not found")
            AnalyticsTracker.logError(TAG, exception.message!!, exception)
        } catch (sqlEx: SQLException) {
            Log.e(TAG, sqlEx.message, sqlEx)
        }
        return ""
    }

    override fun getFontSizeFromPreferences() =
        userRepository.readerFontSize.getReaderFontSize()

    override fun getReaderThemeFromPreferences() =
        userRepository.readerTheme.getReaderTheme()

    override fun getScreenBrightnessFromPreferences(): Int {
        return userRepository.readerScreenBrightness
    }

    override fun isPdfModeEnable() =
        readerConfigurationRepository.isPdfReadingModeEnabled()

    override fun saveCurrentPageAndMode(
        issueInformation: IssueInformation,
        selectedPage: Int,
        isPdfMode: Boolean
    ) {
        try {
            // Loads the issue and updates its last read position before writing it back; if no
            // issue has that id, apply and let are skipped on null and nothing is written.
            val issuesTable = databaseRepository.getIssue(issueInformation.issueId)?.apply {
                lastReadPosition = selectedPage
                lastReaderMode = ReadMode.TEXT
            }
            issuesTable?.let { databaseRepository.createOrUpdateIssue(it) }
        } catch (sqlEx: SQLException) {
            Log.e(TAG, sqlEx.message, sqlEx)
        }
    }

    override fun saveFontSizeOnPreferences(fontSize: ReaderFontSize) {
        userRepository.readerFontSize = fontSize.value }

    override fun saveReaderThemeOnPreferences(theme: ReaderTheme) {
        userRepository.readerTheme = theme.value }

    override fun saveScreenBrightnessOnPreferences(screenBrightness: Int) {
        userRepository.readerScreenBrightness = screenBrightness }

    companion object {
        private val TAG: String = HtmlReaderInteractorImpl::class.java.simpleName
    }
}
