/*
 * Bridges My Library's bookmark screen to the bookmark store behind calnovoSdkInteractor. Reads
 * fetch story and PDF bookmarks separately, attach each one to its LibraryIssueTable row from the
 * DAO, and convert both kinds into one Bookmark list with stories first. Deletion runs the reverse
 * path: UI Bookmarks are split by isPdf back into SDK objects flagged as deleted, handed to the
 * SDK per kind, and each removed bookmark is then reported as an analytics click. Filter
 * preferences and sync are plain delegations, with sync refusing to start while offline.
 */
package app.domain.interactor

import android.util.SparseArray
import androidx.core.util.Pair
import app.analytics2.AnalyticsRepository
import app.data.dao.LibraryIssueDao
import app.library.model.Bookmark
import app.library.model.MyLibraryFilters
import app.library.settings.LibrarySettings
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapPdfBookmark
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapStoryBookmark
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

/**
 * Interactor that loads, syncs, deletes and filters the bookmarks of My Library.
 */
class MyLibraryBookmarksInteractorImpl(private val userManagerRepository: UserManagerRepository,
                                       private val libraryConfigurationRepository: LibrarySettings,
                                       private val newsstandsDatabaseRepository: LibraryIssueDao,
                                       private val calnovoAnalyticsRepository: AnalyticsRepository,
                                       private val connectionRepository: ConnectivityRepository,
                                       private val calnovoSdkInteractor: CalnovoSdkInteractor,
                                       private val analyticsSourceScreen: String) : BookmarkRepository {
    /**
     * The filter choice is stored only in LibrarySettings, and getMyLibraryBookmarkFilter reads it
     * back from the same store.
     */
    override fun saveMyLibraryBookmarkFilter(myLibraryFilters: MyLibraryFilters) {
        libraryConfigurationRepository.saveMyLibraryBookmarkFilters(myLibraryFilters)
    }

    override fun getMyLibraryBookmarkFilter(): MyLibraryFilters = libraryConfigurationRepository.getMyLibraryBookmarkFilters()

    /**
     * Two SDK reads, then one DAO lookup per bookmark; the result lists every story bookmark
     * before any PDF bookmark, e.g. 2 stories and 1 PDF give [story, story, PDF].
     */
    override suspend fun getBookmarksLocally(): List<Bookmark> {
        val pdfBookmarks = mapToPdfLibraryIssueTable(calnovoSdkInteractor.getPdfBookmarks())
        val storyBookmarks = mapToStoryLibraryIssueTable(calnovoSdkInteractor.getStoryBookmarks())

        return mergeBookmarks(storyBookmarks, pdfBookmarks)
    }

    override suspend fun syncBookmarks() {
        // Connectivity is checked first, so callers get a NetworkError instead of an SDK sync
        // attempt while offline.
        if (!connectionRepository.isConnected()) {
            throw CalnovoErrorType.NetworkError()
        } else {
            calnovoSdkInteractor.syncBookmarks()
        }
    }

    /**
     * Stories are deleted before PDFs; if the story deletion throws, no PDF bookmark is deleted or
     * tracked.
     */
    override suspend fun deleteAllBookmarks(selectedBookmarks: List<Bookmark>) {
        val pairBookmarks = splitBookmarks(selectedBookmarks)

        // splitBookmarks always fills both components with lists, possibly empty, so these
        // assertions hold.
        deleteStoryBookmarks(pairBookmarks.first!!)
        deletePdfBookmarks(pairBookmarks.second!!)
    }

    /**
     * Tracking runs only after the SDK delete returns, so a failed delete sends no analytics.
     */
    suspend fun deletePdfBookmarks(selectedBookmarks: List<PdfBookmark>) {
        calnovoSdkInteractor.deletePdfBookmarks(selectedBookmarks)
        trackDeletedPdfBookmarks(selectedBookmarks)
    }

    suspend fun deleteStoryBookmarks(selectedBookmarks: List<StoryBookmark>) {
        calnovoSdkInteractor.deleteStoryBookmarks(selectedBookmarks)
        trackDeletedBookmarks(selectedBookmarks)
    }

    /**
     * Rebuilds SDK bookmark objects from the UI models instead of looking them up, marking each
     * isDeleted and copying createdAt into updatedAt. Example: [story A, PDF B, story C] yields
     * first = [A, C], second = [B].
     */
    private fun splitBookmarks(selectedBookmarks: List<Bookmark>): Pair<MutableList<StoryBookmark>, MutableList<PdfBookmark>> {
        val storyBookmarks = mutableListOf<StoryBookmark>()
        val pdfBookmarks = mutableListOf<PdfBookmark>()

        selectedBookmarks.forEach { bookmark ->
            if (bookmark.isPdf) {
                val pdfBookmark = PdfBookmark()
                pdfBookmark.pdfBookmarkId = bookmark.id
                pdfBookmark.publicationId = bookmark.publicationId
                pdfBookmark.issueId = bookmark.issueId
                // A PDF bookmark with a null pdfIndex throws here, aborting the whole deletion
                // before any SDK call.
                pdfBookmark.pdfIndex = bookmark.pdfIndex!!
                pdfBookmark.publicationName = bookmark.publicationName
                pdfBookmark.issueName = bookmark.issueName
                pdfBookmark.issueCover = bookmark.issueCover
                pdfBookmark.pdfThumbnail = bookmark.pdfThumbNail
                pdfBookmark.folioNumber = bookmark.folioNumber
                pdfBookmark.updatedAt = bookmark.createdAt
                pdfBookmark.publishDate = bookmark.publishDate
                pdfBookmark.isDeleted = true
                pdfBookmark.ownerId = bookmark.ownerId
                pdfBookmark.fingerprint = bookmark.fingerprint
                pdfBookmarks.add(pdfBookmark)
            } else {
                val storyBookmark = StoryBookmark()
                storyBookmark.bookmarkId = bookmark.id
                storyBookmark.publicationId = bookmark.publicationId
                storyBookmark.issueId = bookmark.issueId
                // Likewise, a story bookmark without a storyId throws here.
                storyBookmark.storyId = bookmark.storyId!!
                storyBookmark.storyTitle = bookmark.storyTitle
                storyBookmark.storyThumbnail = bookmark.storyThumbnail
                storyBookmark.issueName = bookmark.issueName
                storyBookmark.issueCover = bookmark.issueCover
                storyBookmark.updatedAt = bookmark.createdAt
                storyBookmark.publishDate = bookmark.publishDate
                storyBookmark.isDeleted = true
                storyBookmark.ownerId = bookmark.ownerId
                storyBookmark.fingerprint = bookmark.fingerprint
                storyBookmarks.add(storyBookmark)
            }
        }

        return Pair(storyBookmarks, pdfBookmarks)
    }

    /**
     * Pairs a bookmark with its issue row; the field named storyBookmark holds either a
     * StoryBookmark or a PdfBookmark, depending on T.
     */
    private class BookmarkWithIssue<out T>(val storyBookmark: T, val libraryIssueTable: LibraryIssueTable)

    /**
     * Each bookmark costs one DAO query keyed by publicationId and issueId, so N bookmarks mean N
     * lookups.
     */
    private fun mapToStoryLibraryIssueTable(bookmarks: List<StoryBookmark>) = bookmarks.map {
        BookmarkWithIssue(
                it,
                newsstandsDatabaseRepository.getLibraryIssueBy(it.publicationId, it.issueId))
    }.toList()

    private fun mapToPdfLibraryIssueTable(bookmarks: List<PdfBookmark>) = bookmarks.map {
        BookmarkWithIssue(
                it,
                newsstandsDatabaseRepository.getLibraryIssueBy(it.publicationId, it.issueId))
    }.toList()

    /**
     * Stories are appended first, then PDFs, and each group keeps the order in which it came in.
     */
    private fun mergeBookmarks(storyBookmarks: List<BookmarkWithIssue<StoryBookmark>>,
                               pdfBookmarks: List<BookmarkWithIssue<PdfBookmark>>): List<Bookmark> {
        val response = mutableListOf<Bookmark>()

        storyBookmarks.forEach {
            response.add(mapStoryBookmark(it.storyBookmark, it.libraryIssueTable))
        }

        pdfBookmarks.forEach {
            response.add(mapPdfBookmark(it.storyBookmark, it.libraryIssueTable))
        }

        return response
    }

    /**
     * Sends one trackClick per deleted bookmark, so deleting three stories sends three events.
     */
    private fun trackDeletedBookmarks(bookmarks: List<StoryBookmark>) {
        bookmarks.forEach {
            calnovoAnalyticsRepository.trackClick(
                    R.string.zsdk_an_action_delete_article_bookmark,
                    createTrackingParamsFrom(it))
        }
    }

    /**
     * Mirrors the story tracker, but uses the PDF delete action and PDF parameters.
     */
    private fun trackDeletedPdfBookmarks(bookmarks: List<PdfBookmark>) {
        bookmarks.forEach {
            calnovoAnalyticsRepository.trackClick(
                    R.string.zsdk_an_action_delete_pdf_bookmark,
                    createTrackingParamsFrom(it))
        }
    }

    /**
     * Keys are string resource ids; story events carry the article id, while the PDF variant below
     * sends the page index instead.
     */
    private fun createTrackingParamsFrom(bookmark: StoryBookmark): SparseArray<String> {
        val paramsAa = SparseArray<String>()
        paramsAa.put(R.string.an_param_publication_id, bookmark.publicationId.toString())
        paramsAa.put(R.string.an_param_issue_id, bookmark.issueId.toString())
        paramsAa.put(R.string.an_param_article_id, bookmark.storyId.toString())
        paramsAa.put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
        return paramsAa
    }

    private fun createTrackingParamsFrom(pdfBookmark: PdfBookmark): SparseArray<String> {
        val paramsAa = SparseArray<String>()
        paramsAa.put(R.string.an_param_publication_id, pdfBookmark.publicationId.toString())
        paramsAa.put(R.string.an_param_issue_id, pdfBookmark.issueId.toString())
        // pdfIndex is reported as the page number as it stands, with no offset applied.
        paramsAa.put(R.string.zsdk_an_param_page_number, pdfBookmark.pdfIndex.toString())
        paramsAa.put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
        return paramsAa
    }
}
