/*
 * Declares the local storage contract for issues, publications, stories, pages, ads, download
 * tracking and bookmarks, in terms of the row classes from the database entity package. It extends
 * BaseDatabaseRepository, so an implementation also offers callInTransaction for grouping several
 * of these calls. Single-row lookups return nullable types, so callers must handle null when
 * nothing matches, and most writes return a Boolean. The @Throws(SQLException) marks only inform
 * Java callers: in Kotlin the exception is unchecked, so nothing forces a Kotlin caller to catch
 * it.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.data.database.entity.DownloadMetadataTable
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.PublicationsTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.data.database.entity.StorySearchableContentsTable
import com.calnovo.sdk.domain.model.DownloadStatus
import java.sql.SQLException
import java.util.Date

const val EMPTY_INDEX_RESULT = -1

interface DatabaseRepository : BaseDatabaseRepository {

    @Throws(SQLException::class)
    fun getIssues(): List<IssuesTable>

    @Throws(SQLException::class)
    fun getIssue(issueId: Int): IssuesTable?

    @Throws(SQLException::class)
    fun getIssueStories(issueId: Int): List<StoriesTable>

    @Throws(SQLException::class)
    fun existsIssue(publicationId: Int, issueId: Int): Boolean

    @Throws(SQLException::class)
    fun getIssuesCountByPublication(publicationId: Int): Long

    /**
     * The createOrUpdate methods cover both insert and update in one call, so callers need not
     * check whether the row exists first.
     */
    @Throws(SQLException::class)
    fun createOrUpdateIssue(issue: IssuesTable): Boolean

    @Throws(SQLException::class)
    fun deleteIssue(issue: IssuesTable): Boolean

    @Throws(SQLException::class)
    fun deleteIssueByIssueId(issueId: Int): Boolean

    @Throws(SQLException::class)
    fun createOrUpdatePublication(publication: PublicationsTable): Boolean

    @Throws(SQLException::class)
    fun deletePublication(publicationId: Int): Boolean

    @Throws(SQLException::class)
    fun getDownloadCompletedStories(publicationId: Int): List<StoriesTable>

    @Throws(SQLException::class)
    fun getTotalDownloads(publicationId: Int, issueId: Int): Long

    @Throws(SQLException::class)
    fun getPendingStoriesCount(publicationId: Int, issueId: Int): Long

    @Throws(SQLException::class)
    fun getPendingPagesCount(publicationId: Int, issueId: Int): Long

    @Throws(SQLException::class)
    fun getPendingDownloadFiles(publicationId: Int, issueId: Int): List<DownloadMetadataTable>

    @Throws(SQLException::class)
    fun deleteIssueMetadata(publicationId: Int, issueId: Int): Boolean

    /**
     * Takes no ids, unlike getPriorityDownload, which selects by publication and issue. It returns
     * null when no priority entry matches.
     */
    @Throws(SQLException::class)
    fun getMostPriorityDownload(): DownloadPriorityTable?

    @Throws(SQLException::class)
    fun getPriorityDownload(publicationId: Int, issueId: Int): DownloadPriorityTable?

    @Throws(SQLException::class)
    fun createOrUpdatePriority(downloadPriorityTable: DownloadPriorityTable)

    @Throws(SQLException::class)
    fun deletePriorityDownload(publicationId: Int, issueId: Int): Boolean

    @Throws(SQLException::class)
    fun getPriorityDownloads(): List<DownloadPriorityTable>

    @Throws(SQLException::class)
    fun getPriorityDownloadsCount(): Long

    /**
     * Creation and update are split here, unlike the createOrUpdate methods, so the caller must
     * know whether the metadata row already exists.
     */
    @Throws(SQLException::class)
    fun createDownloadMetadataTable(downloadMetadataTable: DownloadMetadataTable)

    @Throws(SQLException::class)
    fun updateDownloadMetadataTable(downloadMetadataTable: DownloadMetadataTable)

    @Throws(SQLException::class)
    fun updateDownloadStatus(downloadId: Int, status: DownloadStatus): Boolean

    @Throws(SQLException::class)
    fun deleteTables()

    @Throws(SQLException::class)
    fun createOrUpdateAd(ad: AdsTable): Boolean

    @Throws(SQLException::class)
    fun deleteAdsByStories(stories: Collection<StoriesTable>): Boolean

    /**
     * This suspends, unlike most methods here, so it can only be called from a coroutine or
     * another suspend function.
     */
    @Throws(SQLException::class)
    suspend fun getAdById(adId: Int): AdsTable?

    @Throws(SQLException::class)
    fun createOrUpdateStory(story: StoriesTable): Boolean

    /**
     * Looks a story up by its local id within a publication; getStoryById below takes the story id
     * instead.
     */
    @Throws(SQLException::class)
    fun getStoryByLocalId(publicationId: Int, localId: Int): StoriesTable?

    @Throws(SQLException::class)
    fun deleteStories(stories: Collection<StoriesTable>): Boolean

    @Throws(SQLException::class)
    fun deleteStoryPagesByStories(stories: Collection<StoriesTable>): Boolean

    @Throws(SQLException::class)
    fun createOrUpdateStoryImage(storyImage: StoriesImageTable): Boolean

    @Throws(SQLException::class)
    fun getStoryImagesByStoryId(publicationId: Int, storyId: Int): List<StoriesImageTable>

    /**
     * Returns a list, so more than one image row in an issue may match the same URL.
     */
    @Throws(SQLException::class)
    fun getStoryImagesByImageUrl(
        publicationId: Int,
        issueId: Int,
        imageUrl: String
    ): List<StoriesImageTable>

    @Throws(SQLException::class)
    fun deleteStoryImagesByStories(stories: Collection<StoriesTable>): Boolean

    @Throws(SQLException::class)
    fun createOrUpdatePage(page: PdfTable): Boolean

    @Throws(SQLException::class)
    fun deletePages(pages: Collection<PdfTable>): Boolean

    @Throws(SQLException::class)
    fun getPageByIndex(issueId: Int, pageIndex: Int): PdfTable?

    @Throws(SQLException::class)
    fun getPageByFolio(issueId: Int, folioNumber: String): PdfTable?

    fun getPagesPerStory(story: StoriesTable): List<PdfTable>

    /**
     * Removes one issue's PDF page bookmarks; the next method does the same for story bookmarks.
     */
    @Throws(SQLException::class)
    fun deletePdfBookmarks(publicationId: Int, issueId: Int): Boolean

    @Throws(SQLException::class)
    fun deleteStoryBookmarks(publicationId: Int, issueId: Int): Boolean

    /**
     * Returns a non-null Date, so an implementation must give a value even when no bookmark has
     * been synced. BookmarkNetworkRepository.getBookmarks takes a Date as its updatedAfter bound.
     */
    @Throws(SQLException::class)
    fun getLatestBookmarkSyncDate(): Date

    /**
     * Takes rows such as those built by BookmarkConverter.mapToPdfBookmarkTable, whose id is set
     * only for bookmarks already stored.
     */
    @Throws(SQLException::class)
    fun createOrUpdateBookmarkPdf(bookmarkPdfTable: BookmarkPdfTable): Boolean

    @Throws(SQLException::class)
    fun createOrUpdateBookmarkStory(bookmarkStoryTable: BookmarkStoryTable): Boolean

    /**
     * Keyed by the same publication, issue and page index that BookmarkConverter uses to find a
     * PDF thumbnail file. The list method that follows defaults active to true.
     */
    @Throws(SQLException::class)
    fun getPdfBookmark(publicationId: Int, issueId: Int, pdfIndex: Int): BookmarkPdfTable?

    @Throws(SQLException::class)
    fun getPdfBookmarks(active: Boolean = true): List<BookmarkPdfTable>

    /**
     * Keyed by publication, issue and story id, the same values the story thumbnail lookup uses.
     */
    @Throws(SQLException::class)
    fun getStoryBookmark(publicationId: Int, issueId: Int, storyId: Int): BookmarkStoryTable?

    @Throws(SQLException::class)
    fun getStoryBookmarks(active: Boolean = true): List<BookmarkStoryTable>

    @Throws(SQLException::class)
    fun getStoryById(publicationId: Int, storyId: Int): StoriesTable?

    @Throws(SQLException::class)
    fun createOrUpdateStorySearchableContents(storySearchableContents: StorySearchableContentsTable): Boolean

    @Throws(SQLException::class)
    fun getStorySearchableContents(storyId: Int): List<StorySearchableContentsTable>

    @Throws(SQLException::class)
    fun deleteStorySearchableContents(storyId: Int): Boolean

    @Throws(SQLException::class)
    fun isIssueDownloading(publicationId: Int, issueId: Int): Boolean

    /**
     * This one suspends as well, while the issue-level check above does not.
     */
    @Throws(SQLException::class)
    suspend fun isStoryDownloading(publicationId: Int, issueId: Int, storyId: Int): Boolean

    @Throws(SQLException::class)
    fun removeDownloads(publicationId: Int, issueId: Int): Int

    @Throws(SQLException::class)
    fun getBookmarksPdfByIssue(publicationId: Int, issueId: Int): List<BookmarkPdfTable>

    @Throws(SQLException::class)
    fun getBookmarksStoryByIssue(publicationId: Int, issueId: Int): List<BookmarkStoryTable>

    @Throws(SQLException::class)
    fun getPagesPerStoryOnIssue(issueId: Int): List<StoryPdfTable>

    @Throws(SQLException::class)
    fun getStoriesPerPageOnIssue(issueId: Int): List<StoryPdfTable>

    /**
     * It is the only delete here that accepts a null collection; what happens with null depends on
     * the implementation.
     */
    @Throws(SQLException::class)
    fun deleteStoryPagesByPages(pages: Collection<PdfTable>?): Boolean

    /**
     * Returns an Int, where the other writes return a Boolean or nothing.
     */
    @Throws(SQLException::class)
    fun createStoryPdfRelation(storyPdf: StoryPdfTable): Int

    /**
     * Updates the owner of all stored bookmarks.
     */
    @Throws(SQLException::class)
    fun updateBookmarksOwner(newOwnerId: Long)

    /**
     * Updates the owner of all stored issues.
     */
    @Throws(SQLException::class)
    fun updateIssuesOwner(newOwnerId: Long)

}
