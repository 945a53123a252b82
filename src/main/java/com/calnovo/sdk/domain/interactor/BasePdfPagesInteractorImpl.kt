/*
 * Supplies PDF page lookups shared by subclasses. Page records come from the database repository,
 * and thumbnail files are located through the file system repository.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log

import androidx.annotation.WorkerThread

import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository

import java.io.File
import java.sql.SQLException

private val TAG = BasePdfPagesInteractorImpl::class.java.simpleName

internal abstract class BasePdfPagesInteractorImpl(
  private var databaseRepository: DatabaseRepository,
  private var fileSystemRepository: FileSystemRepository,
) : BasePdfPagesInteractor {
  @WorkerThread
  override fun getIssuePages(issueId: Int): Collection<PdfTable> {
    // A fresh list is always returned. It stays empty when the issue is not found, or when the
    // lookup throws SQLException, which is logged and not passed on.
    val result = ArrayList<PdfTable>()
    try {
      val issue = databaseRepository.getIssue(issueId)
      issue?.let {
        result.addAll(it.pages)
      }
    } catch (e: SQLException) {
      Log.e(TAG, e.message, e)
    }
    return result
  }

  @WorkerThread
  override fun getPageThumbnail(issueId: Int, pageNumber: Int, imageIndex: Int): File {
    // The file is located from issue, page number and image index and is returned without being
    // read.
    return fileSystemRepository.getPdfThumbFile(issueId, pageNumber, imageIndex)
  }
}
