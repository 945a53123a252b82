/*
 * Reports the final outcome of each download item, success or error, from a download thread.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.sdk.data.database.entity.DownloadMetadataTable

interface DownloadFileCallback {
    fun itemDownloadError(downloadMetadataTable: DownloadMetadataTable, exception: Exception)
    fun itemDownloadSuccess(downloadMetadataTable: DownloadMetadataTable)
}
