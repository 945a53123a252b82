/*
 * Declares worker-thread calls that list an issue's stored PDF page records and locate the
 * thumbnail file of a page image.
 */
package com.calnovo.sdk.domain.interactor

import androidx.annotation.WorkerThread

import com.calnovo.sdk.data.database.entity.PdfTable

import java.io.File

interface BasePdfPagesInteractor {
    @WorkerThread
    fun getIssuePages(issueId: Int): Collection<PdfTable>

    @WorkerThread
    fun getPageThumbnail(issueId: Int, pageNumber: Int, imageIndex: Int): File
}
