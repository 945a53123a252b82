/*
 * Syncs one page of library issues from the catalog API into the local database and reports
 * whether another page should be fetched. syncLibraryIssues passes a non-empty page to updateDB,
 * which handles each item only while a user is logged in. Each item is either removed, archived or
 * inserted or updated, and removal or archiving also clears downloaded files or bookmarks through
 * the reader repository.
 */
package app.domain.interactor

import app.catalog.dto.LibraryIssueItemDto
import app.catalog.dto.ValidityStatus
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.reader.settings.IssueRepository2
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapLibraryIssueItemDto
import kotlinx.coroutines.rx1.awaitFirst

class LibraryIssuesSyncInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val sdkRepository: IssueRepository2,
    private val userManagerRepository: UserManagerRepository,
) : LibraryIssuesSyncInteractor {
    override suspend fun syncLibraryIssues(
        publicationId: Int,
        timestamp: Long?,
        page: Int,
        filterField: String
    ): Boolean {
        // An empty page returns false, which ends paging; a page of 100 items returns true and one
        // of 99 returns false.
        return newsstandsApiRepository.getLibraryIssues(publicationId, timestamp, page, filterField).let {
            if (it.isNotEmpty()) {
                updateDB(it)
            } else false
        }
    }

    // Returns whether a full batch of 100 issues was received.
    private suspend fun updateDB(newsstandsLibraryIssuesList: List<LibraryIssueItemDto>): Boolean {
        // With no logged-in user nothing is written, but the batch-size result is still returned
        // so paging goes on.
        if (userManagerRepository.isUserLogged().not()) return newsstandsLibraryIssuesList.size >= 100
        newsstandsLibraryIssuesList.forEach { item ->
            updateLibraryIssueDB(item)
        }
        return newsstandsLibraryIssuesList.size >= 100
    }

    /**
     * The per-item result is ignored by updateDB.
     */
    private suspend fun updateLibraryIssueDB(item: LibraryIssueItemDto): Boolean {
        item.checkout?.let {
            // A checkout item whose isCheckedOut flag is false or null is treated as no longer
            // held, so it is removed rather than stored.
            if (item.isCheckout() && it.isCheckedOut != true) {
                return removeLibraryIssue(item)
            }
        }

        item.entitlement?.let {
            // Status is compared by enum ordinal, so reordering ValidityStatus changes which
            // entries count as archived.
            if (it.status == ValidityStatus.ARCHIVED.ordinal) {
                try {
                    // A missing publication is written with id 0.
                    newsstandsDatabaseRepository
                        .updateEntitlementStatus(
                            item.publication?.id ?: 0,
                            item.id,
                            ValidityStatus.ARCHIVED.ordinal
                        )
                        .awaitFirst()
                    return sdkRepository.deleteIssue(item.id, deleteAssets = true)
                } catch (ex: Exception) {
                    // On failure only the issue's bookmarks are removed.
                }
                removeBookmarks(item.publication?.id ?: 0, item.id)
                return true
            }
        }
        return newsstandsDatabaseRepository.insertOrUpdateLibraryIssue(
            mapLibraryIssueItemDto(item)
        ).awaitFirst()
    }

    private suspend fun removeBookmarks(publicationId: Int, issueId: Int) {
        // All bookmarks are loaded and filtered in memory on both ids.
        sdkRepository.getStoryBookmarks().filter {
            it.publicationId == publicationId && it.issueId == issueId
        }.let {
            sdkRepository.deleteStoryBookmarks(it)
        }

        sdkRepository.getPdfBookmarks().filter {
            it.publicationId == publicationId && it.issueId == issueId
        }.let {
            sdkRepository.deletePdfBookmarks(it)
        }
    }

    private suspend fun removeLibraryIssue(item: LibraryIssueItemDto): Boolean {
        return newsstandsDatabaseRepository.removeLibraryIssue(item.publication?.id ?: 0, item.id)
            .awaitFirst()
            .let {
                deleteDownloadedIssue(it, item.id)
            }
    }

    private suspend fun deleteDownloadedIssue(removeFromDatabase: Boolean, issueId: Int): Boolean {
        // Downloaded data is deleted only when the database row was removed and the issue is known
        // locally; otherwise the result is true.
        return if (removeFromDatabase &&
                sdkRepository.getIssueInformation(issueId) != null
        ) sdkRepository.deleteIssues(arrayListOf(issueId), true)
        else true
    }
}
