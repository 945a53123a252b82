/*
 * Declares the PDF reader's operations for the current issue: folio lookup by page index, the
 * issue's stories and per-page story tables, local story thumbnails, and reading and saving theme,
 * brightness and text-mode settings. It extends BasePdfPagesInteractor for page handling.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.io.File
import java.net.MalformedURLException
import java.sql.SQLException

interface PdfReaderInteractor : BasePdfPagesInteractor {
  fun getFolioNumberFromPageIndex(pageIndex: Int, issueId: Int): String
  fun getIssueStories(): List<StoriesTable>
  /**
   * Declared to throw MalformedURLException when a thumbnail URL cannot be parsed.
   */
  @Throws(MalformedURLException::class)
  fun getLocalStoryThumbnailPath(storyIndex: Int, thumbnailUrl: String?): File?
  fun getReaderScreenBrightnessFromPreferences(): Int
  fun getReaderThemeFromPreferences(): ReaderTheme
  fun getStoryPageTablesPerIssue(): List<StoryPdfTable>
  fun isTextModeEnable(): Boolean
  /**
   * Declared to throw SQLException when saving the page position fails.
   */
  @Throws(SQLException::class)
  fun saveCurrentPageAndMode(pageIndex: Int)
  fun saveReaderThemeOnPreferences(theme: ReaderTheme)
  fun saveScreenBrightnessOnPreferences(currentBrightness: Int)
}
