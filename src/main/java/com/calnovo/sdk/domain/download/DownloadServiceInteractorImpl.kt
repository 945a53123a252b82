/*
 * Checks a download request, hands it to the DownloaderLauncher and returns an IssueInformation
 * built only from the request. Validation problems are raised as IllegalArgumentException and
 * rethrown as ContentError carrying the issue id, before the launcher sees the request. The
 * connection check runs only after the launcher has the request. Starting, stopping and listener
 * registration pass straight through to the launcher.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher

class DownloadServiceInteractorImpl(
    private val connectivityRepository: ConnectivityRepository,
    private val downloaderLauncher: DownloaderLauncher,
    private val readerConfigurationRepository: ReaderConfigurationRepository
) : DownloadServiceInteractor {

    private fun validateDownloadInformation(issueRequest: DownloadIssueRequest) {
        // At least one part must be both present and allowed, so a request with a PDF that is not
        // allowed and no XML is rejected.
        if(!(issueRequest.hasPDF() && issueRequest.allowPDF()) && !(issueRequest.hasXML() && issueRequest.allowXML())){
            throw IllegalArgumentException("Invalid download request. Download data not found (no PDF nor XML)")
        }

        if(issueRequest.hasPDF() && issueRequest.allowPDF()){
            // When the PDF part is active every page needs a non-empty src; the message names the
            // page index that failed.
            if(issueRequest.pages.isNullOrEmpty()){
                throw IllegalArgumentException("Invalid download request. PDF pages information not found")
            }

            issueRequest.pages.forEach {page ->
                if(page.src.isEmpty()){
                    throw IllegalArgumentException("Invalid download request. PDF page URL not valid (\"%s\") at index %s".format(page.src, page.index))
                }
            }
        }

        if(issueRequest.hasXML() && issueRequest.allowXML()){
            // For XML only the presence of stories is checked, not their contents.
            if(issueRequest.stories.isNullOrEmpty()){
                throw IllegalArgumentException("Invalid download request. HTML stories information not found")
            }
        }
    }

    @Throws(CalnovoErrorType.MobileDataDownloadNotAllowed::class, CalnovoErrorType.ContentError::class)
    override fun downloadIssue(downloadIssueRequest: DownloadIssueRequest): IssueInformation {
        try {
            validateDownloadInformation(downloadIssueRequest)
        }catch (illegalArgumentException: IllegalArgumentException){
            // The validation message becomes the ContentError text, with a fallback when it is
            // null.
            throw CalnovoErrorType.ContentError(downloadIssueRequest.issueId, illegalArgumentException.message ?: "Error validating download information")
        }

        downloaderLauncher.download(downloadIssueRequest)

        if (!isActiveConnectionAllowed()) {
            throw CalnovoErrorType.MobileDataDownloadNotAllowed()
        }

        // Stories and ads are counted together, pages separately: 10 stories, 4 ads and null pages
        // give 14 items and 0 pages.
        val issueTotalItems = (downloadIssueRequest.stories?.size ?: 0) +
                (downloadIssueRequest.ads?.size ?: 0)

        // IssueInformation is Java: its arguments go by position. The download has only been
        // queued, so neither part is completed and nothing has been read yet.
        return IssueInformation(
            downloadIssueRequest.publicationId,
            downloadIssueRequest.issueId,
            downloadIssueRequest.issueLegacyId,
            downloadIssueRequest.pages?.size ?: 0,
            issueTotalItems,
            downloadIssueRequest.publicationName,
            downloadIssueRequest.publishDate,
            downloadIssueRequest.issueName,
            downloadIssueRequest.coverImage,
            false, false,
            downloadIssueRequest.allowXML() && downloadIssueRequest.hasXML(),
            downloadIssueRequest.allowPDF() && downloadIssueRequest.hasPDF(),
            null, false, null, null,
            downloadIssueRequest.isRightToLeft
        )
    }

    override fun startDownloader() {
        downloaderLauncher.resumeDownloads()
    }

    override fun stopDownloader(): Boolean {
        return downloaderLauncher.stopCurrentDownload()
    }

    override fun registerDownloaderStatus(listener: DownloaderListener) {
        downloaderLauncher.registerDownloaderStatus(listener)
    }

    override fun unregisterDownloaderStatus(listener: DownloaderListener) {
        downloaderLauncher.unregisterDownloaderStatus(listener)
    }

    //region Private methods

    private fun isActiveConnectionAllowed(): Boolean {
        // Wi-Fi always allows downloading; any other connection needs the configuration flag.
        return connectivityRepository.isWifi()
                || readerConfigurationRepository.isDownloadAllowed()
    }

    //endregion
}
