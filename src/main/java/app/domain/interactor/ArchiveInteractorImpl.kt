/*
 * Records per-issue archive and unarchive changes locally, reports each to analytics, then pushes
 * every issue not yet marked synchronized to the archive API. updateArchiveState writes each
 * change through the DAO and finally calls syncArchived, which runs only for a logged-in user.
 * Sync splits unsynchronized rows by their archived flag into put and delete requests sent in
 * chunks. After each chunk it updates that chunk's synchronized state in the database.
 */
package app.domain.interactor

import android.util.Log
import android.util.SparseArray
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapArchiveIssueDto
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.common.domain.exception.CalnovoErrorType
import app.analytics2.AnalyticsRepository
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.ArchiveApi
import app.user.repository.UserManagerRepository
import java.sql.SQLException
import kotlinx.coroutines.delay
import app.domain.interactor.ArchiveSyncer as ArchiveInteractor

class ArchiveInteractorImpl(
    private val archiveNetworkRepository: ArchiveApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val userManagerRepository: UserManagerRepository,
) : ArchiveInteractor {

    /**
     * Overload used when the change carries no checkout flag, so no access-type parameter is sent.
     */
    private fun trackArchiveAction(publicationId: Int, issueId: Int) {
        // Keys are string resource ids and values are the event parameters; capacity 3 fits the
        // largest overload's parameter count.
        val authenticationRequired = SparseArray<String>(3).apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_action_library_archive, authenticationRequired)
    }

    private fun trackUnarchiveAction(publicationId: Int, issueId: Int) {
        val authenticationRequired = SparseArray<String>(3).apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_action_library_unarchive, authenticationRequired)
    }

    private fun trackArchiveAction(publicationId: Int, issueId: Int, checkout: Boolean) {
        val authenticationRequired = SparseArray<String>(3).apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            // The access type value is resolved from resources: checkout when true, entitlement
            // when false.
            put(
                R.string.an_param_access_type,
                if (checkout) calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
                else calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)
            )
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_action_library_archive, authenticationRequired)
    }

    private fun trackUnarchiveAction(publicationId: Int, issueId: Int, checkout: Boolean) {
        val authenticationRequired = SparseArray<String>(3).apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(
                R.string.an_param_access_type,
                if (checkout) calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
                else calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)
            )
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_action_library_unarchive, authenticationRequired)
    }

    /**
     * Writes the given flag into each row's synchronized state; an SQLException ends the loop and
     * is only logged, so rows after the failing one keep their old state.
     */
    private fun saveArchived(issues: List<LibraryIssueTable>, archived: Boolean) {
        if (issues.isEmpty()) {
            return
        }

        try {
            issues.forEach {
                newsstandsDatabaseRepository.updateIssueSynchronizedState(it.publicationId, it.issueId, archived)
            }
        } catch (e: SQLException) {
            Log.e(ArchiveInteractorConstants.TAG, e.message, e)
        }
    }

    // Uploads in batches of 1000 issues, waiting 5 seconds after each request
    private suspend fun putArchivedRemotely(issues: List<LibraryIssueTable>) {
        if (issues.isEmpty()) {
            return
        }

        // chunked keeps the last batch short: 2500 issues give batches of 1000, 1000 and 500, so
        // three requests and 15 seconds of waiting.
        for (sub in issues.chunked(1000)) {
            // The user id is fetched again for every mapped issue.
            archiveNetworkRepository.putArchived(sub.map { mapArchiveIssueDto(it, userManagerRepository.getUserId()) })
            // Reached only after the request call returns; if it throws, this batch stays
            // unsynchronized and is picked up by a later sync.
            saveArchived(sub, true)

            delay(5000L)
        }
    }

    // Same batching as putArchivedRemotely
    private suspend fun deleteArchivedRemotely(issues: List<LibraryIssueTable>) {
        if (issues.isEmpty()) {
            return
        }

        for (sub in issues.chunked(1000)) {
            archiveNetworkRepository.deleteArchived(sub.map { mapArchiveIssueDto(it, userManagerRepository.getUserId()) })
            saveArchived(sub, true)

            delay(5000L)
        }
    }

    /**
     * Returns true when at least one database update reported a changed row; an empty list goes
     * straight to syncArchived and returns false.
     */
    override suspend fun updateArchiveState(archiveStateDtoList: List<ArchiveStateDto>): Boolean {
        var anyArchivedValueChanged = false

        archiveStateDtoList.forEach {
            // A null checkout flag selects the overloads that omit the access-type parameter.
            if (it.isCheckout != null) {
                if (it.archived) {
                    trackArchiveAction(it.publicationId, it.issuedId, it.isCheckout)
                } else {
                    trackUnarchiveAction(it.publicationId, it.issuedId, it.isCheckout)
                }
            } else {
                if (it.archived) {
                    trackArchiveAction(it.publicationId, it.issuedId)
                } else {
                    trackUnarchiveAction(it.publicationId, it.issuedId)
                }
            }

            // The update runs for every entry, because it is evaluated before the short-circuiting
            // || below.
            val updatedRows = newsstandsDatabaseRepository.updateEntitlementArchivedState(
                it.publicationId,
                it.issuedId,
                it.archived,
                false
            )
            anyArchivedValueChanged = anyArchivedValueChanged || updatedRows > 0
        }
        // Runs after all local writes, so the new states are part of the upload; any exception it
        // throws reaches this caller after those writes are done.
        syncArchived()

        return anyArchivedValueChanged
    }

    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun syncArchived() {
        // Without a logged-in user nothing is sent and nothing is logged.
        if (!userManagerRepository.isUserLogged()) {
            return
        }

        val nonSyncedIssues = getNonSyncedIssues()
        if (nonSyncedIssues.isNotEmpty()) {
            // Uploads run before deletes; both filter the same snapshot taken above.
            putArchivedRemotely(nonSyncedIssues.filter { it.isArchived })
            deleteArchivedRemotely(nonSyncedIssues.filter { !it.isArchived })
        }

        // The count covers both archived and unarchived rows.
        Log.i(ArchiveInteractorConstants.TAG, "${nonSyncedIssues.size} local archived uploaded")
    }

    /**
     * Loads every library row and filters in memory.
     */
    private suspend fun getNonSyncedIssues(): List<LibraryIssueTable> =
        newsstandsDatabaseRepository.getLibraryIssues().filter { !it.isSynchronized }
}
