/*
 * Declares the downloader controls: queueing an issue request, reading issue data and pending
 * priority downloads, steering the current issue to HTML or PDF content at a given page index,
 * setting a status callback, and starting or stopping downloads.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest

internal interface DownloaderInteractor {
    fun addNewDownload(request: DownloadIssueRequest): Boolean
    fun getIssueData(issueId: Int): IssuesTable?
    fun getPendingDownloads(): List<DownloadPriorityTable>
    fun getPendingDownloadsCount(): Int
    fun prioritizeHtmlDownload(issueId: Int, pageId: Int, pageIndex: Int)
    fun prioritizePdfDownload(issueId: Int, pageId: Int, pageIndex: Int)
    fun setStatusCallback(callback: DownloaderStatusCallback?)
    fun startDownloads()
    /**
     * The Boolean result reports the outcome of the stop request to the caller.
     */
    fun stopCurrentDownload(): Boolean
}
