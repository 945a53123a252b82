/*
 * Carries out the reader operations for one issue, fixed by the IssueInformation given at
 * construction. Pages, stories and saved reading position go through DatabaseRepository, and
 * thumbnail files are found through FileSystemRepository. Theme and brightness are kept in
 * UserRepository, and page handling comes from BasePdfPagesInteractorImpl.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.sql.SQLException

internal class PdfReaderInteractorImpl(
  private val databaseRepository: DatabaseRepository,
  private val fileSystemRepository: FileSystemRepository,
  private val issueInformation: IssueInformation,
  private var userRepository: UserRepository,
  private val readerConfigurationRepository: ReaderConfigurationRepository) :
  BasePdfPagesInteractorImpl(databaseRepository, fileSystemRepository), PdfReaderInteractor {

  /**
   * Returns an empty string when no page matches the index for that issue.
   */
  override fun getFolioNumberFromPageIndex(pageIndex: Int, issueId: Int): String =
    databaseRepository.getPageByIndex(pageIndex, issueId)?.folioNumber ?: ""

  override fun getIssueStories(): List<StoriesTable> = databaseRepository.getIssueStories(issueInformation.issueId)

  @Throws(MalformedURLException::class)
  override fun getLocalStoryThumbnailPath(storyIndex: Int, thumbnailUrl: String?): File? {
    // A null or empty URL returns null without touching the file system. An unparsable URL throws
    // MalformedURLException from the URL constructor.
    if (!thumbnailUrl.isNullOrEmpty()) {
      return fileSystemRepository.getStoryFile(
          issueInformation.publicationId,
          issueInformation.issueId,
          storyIndex,
          fileSystemRepository.getFileNameFromUrl(URL(thumbnailUrl)))
    }
    return null
  }

  override fun getReaderScreenBrightnessFromPreferences(): Int = userRepository.readerScreenBrightness

  /**
   * The theme is stored as its value and turned back into a ReaderTheme here.
   */
  override fun getReaderThemeFromPreferences(): ReaderTheme = userRepository.readerTheme.getReaderTheme()

  override fun getStoryPageTablesPerIssue(): List<StoryPdfTable> = databaseRepository.getStoriesPerPageOnIssue(issueInformation.issueId)

  override fun isTextModeEnable(): Boolean = readerConfigurationRepository.isTextReadingModeEnabled()

  /**
   * Nothing is saved when the issue has no database row. An SQLException is logged and not
   * rethrown, so callers don't receive it from this method.
   */
  override fun saveCurrentPageAndMode(pageIndex: Int) {
    try {
      databaseRepository.getIssue(issueInformation.issueId)?.apply {
        lastReadPosition = pageIndex
        // Saving from this reader always records PDF as the last mode.
        lastReaderMode = ReadMode.PDF
        databaseRepository.createOrUpdateIssue(this)
      }
    } catch (ex: SQLException) {
      Log.e(TAG, ex.message, ex)
    }
  }

  override fun saveReaderThemeOnPreferences(theme: ReaderTheme) { userRepository.readerTheme = theme.value }

  override fun saveScreenBrightnessOnPreferences(currentBrightness: Int) {
    userRepository.readerScreenBrightness = currentBrightness }
}

/**
 * Log tag used when a page save fails.
 */
private val TAG: String = PdfReaderInteractorImpl::class.java.simpleName
