/*
 * Exposes four boolean switches for reader features and downloading.
 */
package com.calnovo.sdk.domain.repository

interface ReaderConfigurationRepository {
    fun isBookmarksEnabled(): Boolean

    fun isPdfReadingModeEnabled(): Boolean

    fun isTextReadingModeEnabled(): Boolean

    fun isDownloadAllowed(): Boolean
}
