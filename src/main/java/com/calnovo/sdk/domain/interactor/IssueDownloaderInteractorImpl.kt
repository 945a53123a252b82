/*
 * Builds a download request for an issue by fetching its details and content metadata at the same
 * time on IO coroutines, checking them, and then passing finished requests on to the download
 * service. getDownloadIssueRequest marks the issue id as in progress before either fetch starts.
 * cancelDownload only queues a cancel for an id that is still in progress. Once both fetches
 * return, handleResponse takes the id off the in-progress list and throws a cancellation if one
 * was queued. It then checks that the issue has at least one usable format and builds the request.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class IssueDownloaderInteractorImpl(
  private val issueRepository: IssueRepository,
  private val userRepository: UserRepository,
  private val downloadIssueRequestFactory: DownloadIssueRequestFactory,
  private val downloadServiceInteractor: DownloadServiceInteractor) : IssueDownloaderInteractor {

  /**
   * Ids whose cancel arrived while their fetch was running; each entry is used up by one
   * shouldCancelDownload call.
   */
  private var issuesPendingToCancel: ArrayList<Int> = ArrayList()
  /**
   * Ids added by each getDownloadIssueRequest call, so an id fetched twice appears twice here.
   */
  private var issuesBeingDownloaded: ArrayList<Int> = ArrayList()

  private fun handleResponse(issueDetails: IssueDetailsDto, metadata: IssueMetadataDto): DownloadIssueRequest {
    // The id is removed before the cancel check, so a cancelled request still leaves the
    // in-progress list.
    removeFromDownloadingList(issueDetails.id)
    shouldCancelDownload(issueDetails.id)
    val hasPdf = issueDetails.hasPdf
    val hasXml = issueDetails.hasXml
    val allowPdf = issueDetails.publication.isAllowPdf
    val allowXml = issueDetails.publication.isAllowXml

    // A format counts only if the issue has it and the publication allows it. For example, hasPdf
    // true with allowPdf false, and hasXml true with allowXml false, leaves no format and throws.
    if ((!hasPdf || !allowPdf) && (!hasXml || !allowXml)) {
      throw CalnovoErrorType.ContentError("Metadata is not valid")
    }

    // A null pages list makes the comparison null == 0, which is false, so only a non-null empty
    // list is rejected.
    if (hasPdf && allowPdf && metadata.pages?.size == 0) {
      throw CalnovoErrorType.ContentError("PDF is empty.")
    }

    if (hasXml && allowXml && metadata.stories?.size == 0) {
      throw CalnovoErrorType.ContentError("XML is empty.")
    }

    // The pdf and text arguments carry what the issue has, while pdfPages and textPages carry what
    // the publication allows.
    return downloadIssueRequestFactory.create(
      publicationId = issueDetails.publication.id,
      issueId = issueDetails.id,
      issueLegacyId = issueDetails.legacyIssueId,
      publicationName = issueDetails.publication.name,
      issueName = issueDetails.name,
      coverImage = issueDetails.coverImage,
      publishDate = issueDetails.publishDate,
      pdf = issueDetails.hasPdf,
      text = issueDetails.hasXml,
      pdfPages = issueDetails.publication.isAllowPdf,
      textPages = issueDetails.publication.isAllowXml,
      pages = metadata.pages,
      stories = metadata.stories,
      sections = metadata.sections,
      ads = metadata.ads,
      isRightToLeft = issueDetails.binding == BINDING_RIGHT_TO_LEFT,
      userId = userRepository.userId,
      userAuthType = UserRepositoryImpl.SdkUserAuthType.USER.value
    )
  }

  private fun removeFromDownloadingList(issueId: Int) {
    if (issuesBeingDownloaded.contains(issueId)) {
      val index = issuesBeingDownloaded.indexOfFirst { it == issueId }
      if (index != -1) issuesBeingDownloaded.removeAt(index)
    }
  }

  /**
   * Removes one queued entry for the id and then throws, so a single cancel stops only one
   * request.
   */
  private fun shouldCancelDownload(issueId: Int) {
    if (issuesPendingToCancel.contains(issueId)) {
      val index = issuesPendingToCancel.indexOfFirst { it == issueId }
      if (index != -1) issuesPendingToCancel.removeAt(index)
      throw CalnovoErrorType.CancellationException("Download has been canceled")
    }
  }

  /**
   * A cancel for an id that is not in progress is dropped, not kept for later.
   */
  override suspend fun cancelDownload(issueId: Int) {
    if (issuesBeingDownloaded.contains(issueId)) {
      issuesPendingToCancel.add(issueId)
    }
  }

  override suspend fun downloadIssue(request: DownloadIssueRequest): IssueInformation {
    return downloadServiceInteractor.downloadIssue(request)
  }

  override suspend fun getDownloadIssueRequest(issueId: Int): DownloadIssueRequest {
    issuesBeingDownloaded.add(issueId)
    // Both async blocks start before either is awaited, so the two repository calls overlap.
    val issueDetailDeferred = CoroutineScope(Dispatchers.IO).async {
      issueRepository.getIssueDetail(userRepository.cydenexId, issueId)
    }
    val metadataDeferred = CoroutineScope(Dispatchers.IO).async {
      try {
        // A userId of -1 is sent as null, meaning no user.
        issueRepository.getIssueContent(
            cydenexId = userRepository.cydenexId,
            issueId = issueId,
            userId = if (userRepository.userId != -1L) userRepository.userId else null
        )
      } catch(e: CalnovoException) {
        // HTTP 400 or 403 from the content call becomes AccessDenied carrying the user id as text.
        // Any other CalnovoException is rethrown unchanged.
        if (e is CalnovoErrorType.ApiError && (e.httpCode == 400 || e.httpCode == 403)) {
          throw CalnovoErrorType.AccessDenied(userRepository.userId.toString())
        } else {
          throw e
        }
      }
    }
    val issueDetails = issueDetailDeferred.await()
    // Details are awaited first, so an error from the details call surfaces before one from the
    // metadata call.
    val metadata = metadataDeferred.await()
    return handleResponse(issueDetails, metadata)
  }
}
