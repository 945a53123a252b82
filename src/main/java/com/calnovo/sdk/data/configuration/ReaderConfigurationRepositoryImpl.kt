package com.calnovo.sdk.data.configuration

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository

/**
 * The reader's feature flags, read at each call from the SDK preferences the app sets.
 */
class ReaderConfigurationRepositoryImpl : ReaderConfigurationRepository {

    private val preferences get() = CalnovoPro.sdk().preferences

    override fun isBookmarksEnabled(): Boolean = preferences.isBookmarkEnabled

    override fun isPdfReadingModeEnabled(): Boolean = preferences.isPdfModeEnabled

    override fun isTextReadingModeEnabled(): Boolean = preferences.isTextModeEnabled

    override fun isDownloadAllowed(): Boolean = preferences.isDownloadAllowed
}
