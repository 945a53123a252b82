/*
 * Reads and writes the reader's font size, theme and screen brightness through UserRepository,
 * reports paywall actions to analytics and empties the preview article folder on disk. Font size
 * and theme are stored as raw values: the getters turn them into enums with getReaderFontSize and
 * getReaderTheme, and the setters store each enum's value, so both directions go through the same
 * values. No state is kept here; every call goes straight to a repository.
 */
package com.calnovo.sdk.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme

class PreviewArticleReaderInteractorImpl(
        private val userRepository: UserRepository,
        private val analyticsRepository: AnalyticsRepository,
        private val fileSystemRepository: FileSystemRepository
) : PreviewArticleReaderInteractor {

    override val fontSizeFromPreferences: ReaderFontSize
        get() = userRepository.readerFontSize.getReaderFontSize()

    override val readerThemeFromPreferences: ReaderTheme
        get() = userRepository.readerTheme.getReaderTheme()

    override val readerScreenBrightnessFromPreferences: Int
        get() = userRepository.readerScreenBrightness


    override fun saveFontSizeOnPreferences(fontSize: ReaderFontSize){
        userRepository.readerFontSize = fontSize.value
    }

    override fun saveReaderThemeOnPreferences(viewMode: ReaderTheme) {
        userRepository.readerTheme = viewMode.value
    }

    override fun saveScreenBrightnessOnPreferences(brightness: Int) {
        userRepository.readerScreenBrightness = brightness
    }

    override fun trackEventPaywallAction(params: SparseArray<String>) {
        // The event name comes from a string resource, and params are passed on unchanged.
        analyticsRepository.trackClick(R.string.zsdk_an_action_event_paywall, params)
    }

    override fun deleteArticle() {
        // The directory is looked up at call time, and only its contents are handed to
        // deleteDirectoryContents.
        fileSystemRepository.deleteDirectoryContents(fileSystemRepository.getPreviewArticleDir())
    }
}
