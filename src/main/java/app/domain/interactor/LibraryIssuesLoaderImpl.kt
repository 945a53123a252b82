/*
 * Syncs the user's library pages into the local issue table and returns the active issues stored
 * there. loadLibraryIssues derives a request start date from the last sync date, then runs the
 * archive sync followed by the paged sync, refreshes the profile, and finally reads the database.
 * Paging stops when a page sync returns false or the user is no longer logged in.
 */
package app.domain.interactor

import android.annotation.SuppressLint
import app.data.dao.LibraryIssueDao
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CancellationException
import app.domain.interactor.ArchiveSyncer as ArchiveInteractor

/**
 * Loads the library by syncing every page for the current cydenex and user, then reads the
 * active issues back from the local database.
 */
class LibraryIssuesLoaderImpl(
    private val libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
    private val archiveInteractor: ArchiveInteractor,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val userManagerRepository: UserManagerRepository
) : LibraryIssuesLoaderInteractor {

    @SuppressLint("SimpleDateFormat")
    private fun formatRequestStartDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        .run {
            // UTC keeps the request date independent of the device time zone; for example, Date(0)
            // formats as 1970-01-01 00:00:00.
            timeZone = TimeZone.getTimeZone("UTC")
            format(date)
        }

    /**
     * With no stored last sync date, the epoch Date(0) is used as the start date.
     */
    private fun getRequestStartDate(): String = formatRequestStartDate(userManagerRepository.getLastSyncDate() ?: Date(0))

    private fun updateLastTimeLibraryRequested(): Boolean {
        userManagerRepository.refreshProfile()
        return true
    }

    /**
     * The start date is read before syncing, and the profile refresh runs only after the paging
     * loop ends. An exception from the sync skips both the refresh and the database read.
     */
    override suspend fun loadLibraryIssues(): List<LibraryIssueTable> {
        val cydenexId = newsstandsDatabaseRepository.getCurrentCydenex().id
        val userId = userManagerRepository.getUserId()
        val requestStartDate = getRequestStartDate()
        syncLibraryIssuesDB(cydenexId, userId, requestStartDate)
        updateLastTimeLibraryRequested()
        return newsstandsDatabaseRepository.getActiveLibraryIssues()
    }

    internal suspend fun syncLibraryIssuesDB(cydenexId: Int, userId: Long?, requestStartDate: String) {
        archiveInteractor.syncArchived()
        var page = 0
        var keepSyncingThisUser = true
        // Pages through the library until the sync reports no more pages or the user logs out
        while (userManagerRepository.isUserLogged() && keepSyncingThisUser) {
            page++
            if (!userManagerRepository.isUserLogged()) throw CancellationException()
            keepSyncingThisUser = libraryIssuesSyncInteractor.syncLibraryIssues(cydenexId, userId, page, requestStartDate)
        }
    }
}
