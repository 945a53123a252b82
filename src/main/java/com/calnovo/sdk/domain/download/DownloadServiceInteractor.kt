package com.calnovo.sdk.domain.download

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * Defines the public methods to communicate with the issue downloader.
 */
interface DownloadServiceInteractor {

    /**
     * Sends the information required to download an issue (PDF pages and/or stories).
     *
     * @param issueRequest [DownloadIssueRequest] with all the information needed to download the issue.
     * @return [IssueInformation] object with all the relevant information Calnovo SDK users needs.
     *
     * @throws CalnovoErrorType.MobileDataDownloadNotAllowed if there's no WIFI connection and
     * Calnovo SDK is not allowed to download content from mobile data connection.
     *
     * @throws CalnovoErrorType.ContentError if there's an error in the issueRequest values
     *
     */
    @Throws(CalnovoErrorType.MobileDataDownloadNotAllowed::class, IllegalArgumentException::class)
    fun downloadIssue(issueRequest: DownloadIssueRequest): IssueInformation

    /**
     * Resumes the downloads of the elements added in [downloadIssue] method.
     */
    fun startDownloader()

    /**
     * Stops the current download.
     */
    fun stopDownloader(): Boolean

    /**
     * Registers an observer of the download events.
     *
     * @param downloaderListener [DownloaderListener] is the observer to be registered.
     */
    fun registerDownloaderStatus(downloaderListener: DownloaderListener)

    /**
     * Unregisters an observer of the download events.
     *
     * @param downloaderListener [DownloaderListener] is the observer to be unregistered.
     */
    fun unregisterDownloaderStatus(downloaderListener: DownloaderListener)
}
