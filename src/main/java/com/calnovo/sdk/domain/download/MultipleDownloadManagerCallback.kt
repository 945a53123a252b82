/*
 * Receives issue events from MultipleDownloadManager: a start, item successes, and then
 * completion, a stop or an error, where the error may arrive twice for one issue.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.sdk.data.database.entity.DownloadMetadataTable
import com.calnovo.sdk.domain.model.DownloadIssueKey

interface MultipleDownloadManagerCallback {
    fun notifyItemDownloaded(downloadMetadataTable: DownloadMetadataTable)
    fun notifyIssueStarted(key: DownloadIssueKey)
    fun notifyIssueStopped(key: DownloadIssueKey)
    fun notifyIssueError(key: DownloadIssueKey, exception: Exception)
    fun notifyIssueCompleted(key: DownloadIssueKey)
}
