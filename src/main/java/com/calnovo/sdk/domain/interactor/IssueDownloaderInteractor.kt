/*
 * Declares the suspending download operations: building a request for an issue id, running a
 * download that returns the issue information, and cancelling an issue's download. The Throws
 * annotations declare the failures for Java callers.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest

internal interface IssueDownloaderInteractor {

    @Throws(CalnovoErrorType.MobileDataDownloadNotAllowed::class)
    suspend fun downloadIssue(request: DownloadIssueRequest): IssueInformation

    @Throws(CalnovoException::class)
    suspend fun getDownloadIssueRequest(issueId: Int): DownloadIssueRequest

    suspend fun cancelDownload(issueId: Int)
}
