/*
 * Builds a DownloadIssueRequest from issue data, limited by the reader configuration. Both
 * reading-mode flags are read again on each create call, so a configuration change affects the
 * next request built.
 */
package com.calnovo.sdk.presentation.download

import com.calnovo.sdk.data.webservice.model.AdDto
import com.calnovo.sdk.data.webservice.model.PageDto
import com.calnovo.sdk.data.webservice.model.SectionDto
import com.calnovo.sdk.data.webservice.model.StoryDto
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import java.util.Date

class DownloadIssueRequestFactory(
    private val readerConfigurationRepository: ReaderConfigurationRepository
) {

  /**
   * Every requested content flag is ANDed with its reading mode, and each content list is passed
   * only when its mode is on. For example, with text mode disabled, text=true and a non-empty
   * stories list give text=false and stories=null, while the PDF values pass through unchanged.
   */
  @Suppress("LongParameterList")
  fun create(publicationId: Int, issueId: Int, issueLegacyId: Int, publicationName: String,
      issueName: String, coverImage: String, publishDate: Date,
      pdf: Boolean, text: Boolean, pdfPages: Boolean, textPages: Boolean,
      pages: List<PageDto>?, stories: List<StoryDto>?, sections: List<SectionDto>?, ads: List<AdDto>?,
      isRightToLeft: Boolean, userId: Long, userAuthType: Int
  ): DownloadIssueRequest {

    val isPdfReadingMode = readerConfigurationRepository.isPdfReadingModeEnabled()
    val isTextReadingMode = readerConfigurationRepository.isTextReadingModeEnabled()

    // Arguments are positional and several are adjacent Booleans, so their order must match the
    // DownloadIssueRequest constructor exactly; a swap would still compile.
    return DownloadIssueRequest(
        publicationId, issueId, issueLegacyId, publicationName, issueName, coverImage,
        publishDate, isPdfReadingMode && pdf, isTextReadingMode && text, isPdfReadingMode &&
        pdfPages, isTextReadingMode && textPages, when (isPdfReadingMode) {
      // Pages are tied to the PDF mode, while stories, sections and ads below are all tied to the
      // text mode.
      true -> pages
      else -> null
    }, when (isTextReadingMode) {
      true -> stories
      else -> null
    }, when (isTextReadingMode) {
      true -> sections
      else -> null
    }, when (isTextReadingMode) {
      true -> ads
      else -> null
    }, isRightToLeft, userId, userAuthType
    )
  }
}
