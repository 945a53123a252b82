/*
 * Puts a download engine and the database repository behind one interface. Control calls go to the
 * engine, while issue and pending priority download queries go to the repository. Each repository
 * query catches SQLException, logs it, and returns a neutral value (null, an empty list or 0)
 * instead of throwing. Stopping calls stopEngine and then waits in waitUntilEngineStops before it
 * returns.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.download.DownloaderEngine
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import java.sql.SQLException

internal class DownloaderInteractorImpl(
    private val engine: DownloaderEngine,
    private val databaseRepository: DatabaseRepository
) : DownloaderInteractor {

    /**
     * Passes the request straight to the engine and returns the engine's Boolean unchanged.
     */
    override fun addNewDownload(request: DownloadIssueRequest): Boolean =
        engine.addNewDownloads(request)

    override fun getIssueData(issueId: Int): IssuesTable? {
        return try {
            // A SQLException from getIssue is logged and becomes null, the same result as a
            // missing issue, so callers cannot tell the two apart.
            return databaseRepository.getIssue(issueId)
        } catch (e: SQLException) {
            Log.e(TAG, e.message, e)
            null
        }
    }

    override fun getPendingDownloads(): List<DownloadPriorityTable> {
        return try {
            // On SQLException this returns an empty list, which looks the same as having no
            // pending downloads.
            databaseRepository.getPriorityDownloads()
        } catch (e: SQLException) {
            Log.e(TAG, e.message, e)
            listOf()
        }
    }

    override fun getPendingDownloadsCount(): Int {
        return try {
            databaseRepository.getPriorityDownloadsCount().toInt()
        } catch (e: SQLException) {
            Log.e(TAG, e.message, e)
            0
        }
    }

    // Mode 1: HTML
    override fun prioritizeHtmlDownload(issueId: Int, pageId: Int, pageIndex: Int) =
        engine.changeCurrentIssueModeAndPage(issueId, pageId, 1, pageIndex)

    // Mode 0: PDF
    override fun prioritizePdfDownload(issueId: Int, pageId: Int, pageIndex: Int) =
        engine.changeCurrentIssueModeAndPage(issueId, pageId, 0, pageIndex)

    override fun setStatusCallback(callback: DownloaderStatusCallback?) =
        engine.setStatusCallback(callback)

    override fun startDownloads() = engine.startEngine()

    /**
     * Captures stopEngine's result before waiting, then does not return until waitUntilEngineStops
     * returns; the function is not suspending, so it blocks the calling thread for that whole
     * time.
     */
    override fun stopCurrentDownload(): Boolean {
        val stopped = engine.stopEngine()
        engine.waitUntilEngineStops()
        return stopped
    }

}

/**
 * File-private log tag.
 */
private val TAG = DownloaderInteractorImpl::class.java.simpleName
