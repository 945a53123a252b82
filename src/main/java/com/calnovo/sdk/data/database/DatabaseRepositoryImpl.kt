package com.calnovo.sdk.data.database

import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.BaseEntity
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
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.misc.TransactionManager
import com.j256.ormlite.stmt.SelectArg
import com.j256.ormlite.stmt.Where
import java.util.Date
import java.util.concurrent.Callable

/**
 * DatabaseRepository over the SDK's OrmLite tables; every value goes into the SQL as a parameter.
 */
class DatabaseRepositoryImpl(private val databaseHelper: DatabaseHelper) : DatabaseRepository {

    private fun arg(value: Any?) = SelectArg(value)

    private fun <T> Dao<T, Int>.where(block: Where<T, Int>.() -> Where<T, Int>): Where<T, Int> =
        queryBuilder().where().block()

    private fun <T> Dao<T, Int>.deleteWhere(block: Where<T, Int>.() -> Where<T, Int>): Int =
        deleteBuilder().apply { where().block() }.delete()

    private fun <T> Dao<T, Int>.saved(value: T): Boolean = createOrUpdate(value).numLinesChanged > 0

    private fun <T> Where<T, Int>.pubIssue(publicationId: Int, issueId: Int, pubColumn: String, issueColumn: String) =
        eq(pubColumn, arg(publicationId)).and().eq(issueColumn, arg(issueId))

    private fun storyIds(stories: Collection<StoriesTable>) = stories.mapNotNull { it.id }.map { arg(it) }

    override fun callInTransaction(callable: Callable<*>) {
        TransactionManager.callInTransaction(databaseHelper.connectionSource, callable)
    }

    override fun getIssues(): List<IssuesTable> = databaseHelper.issuesDao.queryForAll()

    override fun getIssue(issueId: Int): IssuesTable? = databaseHelper.issuesDao.queryForId(issueId)

    override fun getIssueStories(issueId: Int): List<StoriesTable> =
        databaseHelper.storiesDao.queryBuilder().orderBy(StoriesTable.FIELD_INDEX, true)
            .where().eq(StoriesTable.FIELD_ISSUE_ID, arg(issueId)).query()

    override fun existsIssue(publicationId: Int, issueId: Int): Boolean =
        databaseHelper.issuesDao.where { pubIssue(publicationId, issueId, IssuesTable.FIELD_PUBLICATION_ID, IssuesTable.FIELD_ISSUE_ID) }
            .countOf() > 0

    override fun getIssuesCountByPublication(publicationId: Int): Long =
        databaseHelper.issuesDao.where { eq(IssuesTable.FIELD_PUBLICATION_ID, arg(publicationId)) }.countOf()

    override fun createOrUpdateIssue(issue: IssuesTable): Boolean = databaseHelper.issuesDao.saved(issue)

    override fun deleteIssue(issue: IssuesTable): Boolean = databaseHelper.issuesDao.delete(issue) > 0

    override fun deleteIssueByIssueId(issueId: Int): Boolean = databaseHelper.issuesDao.deleteById(issueId) > 0

    override fun createOrUpdatePublication(publication: PublicationsTable): Boolean =
        databaseHelper.publicationsDao.saved(publication)

    override fun deletePublication(publicationId: Int): Boolean =
        databaseHelper.publicationsDao.deleteById(publicationId) > 0

    /** The stories of the issue none of whose files is still waiting in the download metadata. */
    override fun getDownloadCompletedStories(publicationId: Int): List<StoriesTable> {
        val pending = databaseHelper.downloadMetadataDao.where {
            eq(DownloadMetadataTable.FIELD_ISSUE_ID, arg(publicationId)).and()
                .eq(DownloadMetadataTable.FIELD_COMPLETED, arg(false)).and()
                .isNotNull(DownloadMetadataTable.FIELD_STORY_ID)
        }.query().mapNotNull { it.storyId }.toSet()
        return getIssueStories(publicationId).filter { it.storyId !in pending }
    }

    private fun metadataOf(publicationId: Int, issueId: Int) = databaseHelper.downloadMetadataDao.where {
        pubIssue(publicationId, issueId, DownloadMetadataTable.FIELD_PUBLICATION_ID, DownloadMetadataTable.FIELD_ISSUE_ID)
    }

    private fun pendingOf(publicationId: Int, issueId: Int) =
        metadataOf(publicationId, issueId).and().eq(DownloadMetadataTable.FIELD_COMPLETED, arg(false))

    override fun getTotalDownloads(publicationId: Int, issueId: Int): Long = metadataOf(publicationId, issueId).countOf()

    /** Pending files that belong to a story (images, css, fonts of the text reader). */
    override fun getPendingStoriesCount(publicationId: Int, issueId: Int): Long =
        pendingOf(publicationId, issueId).and().isNotNull(DownloadMetadataTable.FIELD_STORY_ID).countOf()

    /** Pending PDF pages and their thumbnails. */
    override fun getPendingPagesCount(publicationId: Int, issueId: Int): Long =
        pendingOf(publicationId, issueId).and()
            .`in`(DownloadMetadataTable.FIELD_TYPE, arg(DownloadMetadataTable.PDF), arg(DownloadMetadataTable.PDF_THUMB))
            .countOf()

    override fun getPendingDownloadFiles(publicationId: Int, issueId: Int): List<DownloadMetadataTable> =
        pendingOf(publicationId, issueId).query()

    override fun deleteIssueMetadata(publicationId: Int, issueId: Int): Boolean =
        databaseHelper.downloadMetadataDao.deleteWhere {
            pubIssue(publicationId, issueId, DownloadMetadataTable.FIELD_PUBLICATION_ID, DownloadMetadataTable.FIELD_ISSUE_ID)
        } > 0

    /** The queued issue with the latest priority timestamp. */
    override fun getMostPriorityDownload(): DownloadPriorityTable? =
        databaseHelper.downloadPriorityDao.queryBuilder()
            .orderBy(DownloadPriorityTable.FIELD_PRIORITY_TIMESTAMP, false).queryForFirst()

    override fun getPriorityDownload(publicationId: Int, issueId: Int): DownloadPriorityTable? =
        databaseHelper.downloadPriorityDao.where {
            pubIssue(publicationId, issueId, DownloadPriorityTable.FIELD_PUBLICATION_ID, DownloadPriorityTable.FIELD_ISSUE_ID)
        }.queryForFirst()

    /** One queue row per issue: an issue queued again gets the new priority. */
    override fun createOrUpdatePriority(downloadPriorityTable: DownloadPriorityTable) {
        val existing = getPriorityDownload(downloadPriorityTable.publicationId, downloadPriorityTable.issueId)
        if (existing == null) {
            databaseHelper.downloadPriorityDao.create(downloadPriorityTable)
        } else {
            existing.priority = downloadPriorityTable.priority
            databaseHelper.downloadPriorityDao.update(existing)
        }
    }

    override fun deletePriorityDownload(publicationId: Int, issueId: Int): Boolean =
        databaseHelper.downloadPriorityDao.deleteWhere {
            pubIssue(publicationId, issueId, DownloadPriorityTable.FIELD_PUBLICATION_ID, DownloadPriorityTable.FIELD_ISSUE_ID)
        } > 0

    override fun getPriorityDownloads(): List<DownloadPriorityTable> = databaseHelper.downloadPriorityDao.queryForAll()

    override fun getPriorityDownloadsCount(): Long = databaseHelper.downloadPriorityDao.countOf()

    override fun createDownloadMetadataTable(downloadMetadataTable: DownloadMetadataTable) {
        databaseHelper.downloadMetadataDao.create(downloadMetadataTable)
    }

    override fun updateDownloadMetadataTable(downloadMetadataTable: DownloadMetadataTable) {
        databaseHelper.downloadMetadataDao.update(downloadMetadataTable)
    }

    /** The download of an issue is keyed by the issue id; the status is kept as its ordinal. */
    override fun updateDownloadStatus(downloadId: Int, status: DownloadStatus): Boolean =
        databaseHelper.issuesDao.updateBuilder().apply {
            updateColumnValue(IssuesTable.FIELD_DOWNLOAD_STATUS, arg(status.ordinal))
            where().eq(IssuesTable.FIELD_ISSUE_ID, arg(downloadId))
        }.update() > 0

    override fun deleteTables() = databaseHelper.clearTables()

    override fun createOrUpdateAd(ad: AdsTable): Boolean = databaseHelper.adsDao.saved(ad)

    override fun deleteAdsByStories(stories: Collection<StoriesTable>): Boolean =
        stories.isNotEmpty() && databaseHelper.adsDao.deleteWhere { `in`(AdsTable.FIELD_STORY_ID, storyIds(stories)) } > 0

    override suspend fun getAdById(adId: Int): AdsTable? =
        databaseHelper.adsDao.where { eq(AdsTable.FIELD_ADD_ID, arg(adId)) }.queryForFirst()

    override fun createOrUpdateStory(story: StoriesTable): Boolean = databaseHelper.storiesDao.saved(story)

    override fun getStoryByLocalId(publicationId: Int, localId: Int): StoriesTable? =
        databaseHelper.storiesDao.where {
            eq(StoriesTable.FIELD_ID, arg(localId)).and().eq(StoriesTable.FIELD_ISSUE_ID, arg(publicationId))
        }.queryForFirst()

    override fun deleteStories(stories: Collection<StoriesTable>): Boolean =
        stories.isNotEmpty() && databaseHelper.storiesDao.delete(stories) > 0

    override fun deleteStoryPagesByStories(stories: Collection<StoriesTable>): Boolean =
        stories.isNotEmpty() &&
            databaseHelper.storyPdfDao.deleteWhere { `in`(StoryPdfTable.FIELD_STORY_ID, storyIds(stories)) } > 0

    override fun createOrUpdateStoryImage(storyImage: StoriesImageTable): Boolean =
        databaseHelper.storyImagesDao.saved(storyImage)

    override fun getStoryImagesByStoryId(publicationId: Int, storyId: Int): List<StoriesImageTable> =
        getStoryById(publicationId, storyId)?.let { story ->
            databaseHelper.storyImagesDao.where { eq(StoriesImageTable.FIELD_STORY_ID, arg(story.id)) }.query()
        } ?: emptyList()

    /** The images with this URL among the stories of the issue. */
    override fun getStoryImagesByImageUrl(publicationId: Int, issueId: Int, imageUrl: String): List<StoriesImageTable> {
        val stories = getIssueStories(issueId).orEmpty()
        if (stories.isEmpty()) return emptyList()
        return databaseHelper.storyImagesDao.where {
            eq(StoriesImageTable.FIELD_IMAGE_URL, arg(imageUrl)).and().`in`(StoriesImageTable.FIELD_STORY_ID, storyIds(stories))
        }.query()
    }

    override fun deleteStoryImagesByStories(stories: Collection<StoriesTable>): Boolean =
        stories.isNotEmpty() &&
            databaseHelper.storyImagesDao.deleteWhere { `in`(StoriesImageTable.FIELD_STORY_ID, storyIds(stories)) } > 0

    override fun createOrUpdatePage(page: PdfTable): Boolean = databaseHelper.pagesDao.saved(page)

    override fun deletePages(pages: Collection<PdfTable>): Boolean =
        pages.isNotEmpty() && databaseHelper.pagesDao.delete(pages) > 0

    override fun getPageByIndex(issueId: Int, pageIndex: Int): PdfTable? =
        databaseHelper.pagesDao.where {
            eq(PdfTable.FIELD_ISSUE_ID, arg(issueId)).and().eq(PdfTable.FIELD_INDEX, arg(pageIndex))
        }.queryForFirst()

    override fun getPageByFolio(issueId: Int, folioNumber: String): PdfTable? =
        databaseHelper.pagesDao.where {
            eq(PdfTable.FIELD_ISSUE_ID, arg(issueId)).and().eq(PdfTable.FIELD_FOLIO_NUMBER, arg(folioNumber))
        }.queryForFirst()

    /** The pages the story lies on, in page order. */
    override fun getPagesPerStory(story: StoriesTable): List<PdfTable> =
        databaseHelper.storyPdfDao.where { eq(StoryPdfTable.FIELD_STORY_ID, arg(story.id)) }.query()
            .mapNotNull { it.page }.sortedBy { it.index }

    private fun <T> Dao<T, Int>.deleteBookmarks(publicationId: Int, issueId: Int, pubColumn: String, issueColumn: String) =
        deleteWhere { pubIssue(publicationId, issueId, pubColumn, issueColumn) } > 0

    override fun deletePdfBookmarks(publicationId: Int, issueId: Int): Boolean =
        databaseHelper.bookmarkPdfDao.deleteBookmarks(publicationId, issueId, BookmarkPdfTable.FIELD_PUBLICATION_ID, BookmarkPdfTable.FIELD_ISSUE_ID)

    override fun deleteStoryBookmarks(publicationId: Int, issueId: Int): Boolean =
        databaseHelper.bookmarkStoryDao.deleteBookmarks(publicationId, issueId, BookmarkStoryTable.FIELD_PUBLICATION_ID, BookmarkStoryTable.FIELD_ISSUE_ID)

    /** The latest modification among the stored bookmarks; the epoch when there are none. */
    override fun getLatestBookmarkSyncDate(): Date {
        val pdf = databaseHelper.bookmarkPdfDao.queryBuilder().orderBy(BaseEntity.FIELD_MODIFIED, false).queryForFirst()
        val story = databaseHelper.bookmarkStoryDao.queryBuilder().orderBy(BaseEntity.FIELD_MODIFIED, false).queryForFirst()
        return listOfNotNull(pdf?.modificationDate, story?.modificationDate).maxOrNull() ?: Date(0)
    }

    override fun createOrUpdateBookmarkPdf(bookmarkPdfTable: BookmarkPdfTable): Boolean =
        databaseHelper.bookmarkPdfDao.saved(bookmarkPdfTable)

    override fun createOrUpdateBookmarkStory(bookmarkStoryTable: BookmarkStoryTable): Boolean =
        databaseHelper.bookmarkStoryDao.saved(bookmarkStoryTable)

    override fun getPdfBookmark(publicationId: Int, issueId: Int, pdfIndex: Int): BookmarkPdfTable? =
        databaseHelper.bookmarkPdfDao.where {
            pubIssue(publicationId, issueId, BookmarkPdfTable.FIELD_PUBLICATION_ID, BookmarkPdfTable.FIELD_ISSUE_ID)
                .and().eq(BookmarkPdfTable.FIELD_PDF_INDEX, arg(pdfIndex))
        }.queryForFirst()

    /** Active bookmarks have status 1; with active false every row comes back, deleted ones too. */
    override fun getPdfBookmarks(active: Boolean): List<BookmarkPdfTable> =
        if (active) databaseHelper.bookmarkPdfDao.where { eq(BookmarkPdfTable.FIELD_STATUS, arg(STATUS_ACTIVE)) }.query()
        else databaseHelper.bookmarkPdfDao.queryForAll()

    override fun getStoryBookmark(publicationId: Int, issueId: Int, storyId: Int): BookmarkStoryTable? =
        databaseHelper.bookmarkStoryDao.where {
            pubIssue(publicationId, issueId, BookmarkStoryTable.FIELD_PUBLICATION_ID, BookmarkStoryTable.FIELD_ISSUE_ID)
                .and().eq(BookmarkStoryTable.FIELD_STORY_ID, arg(storyId))
        }.queryForFirst()

    override fun getStoryBookmarks(active: Boolean): List<BookmarkStoryTable> =
        if (active) databaseHelper.bookmarkStoryDao.where { eq(BookmarkStoryTable.FIELD_STATUS, arg(STATUS_ACTIVE)) }.query()
        else databaseHelper.bookmarkStoryDao.queryForAll()

    /** Callers scope the story by its issue or its publication; either id matches. */
    override fun getStoryById(publicationId: Int, storyId: Int): StoriesTable? =
        databaseHelper.storiesDao.where { eq(StoriesTable.FIELD_STORY_ID, arg(storyId)) }.query().firstOrNull {
            it.issue?.issueId == publicationId ||
                it.issue?.let { issue -> getIssue(issue.issueId) }?.publication?.publicationId == publicationId
        }

    override fun createOrUpdateStorySearchableContents(storySearchableContents: StorySearchableContentsTable): Boolean =
        databaseHelper.searchableContentsDao.saved(storySearchableContents)

    /** Its caller indexes a whole issue, so the rows are those of the issue with this id. */
    override fun getStorySearchableContents(storyId: Int): List<StorySearchableContentsTable> =
        databaseHelper.searchableContentsDao.where { eq(COLUMN_SEARCHABLE_ISSUE_ID, arg(storyId)) }.query()

    override fun deleteStorySearchableContents(storyId: Int): Boolean =
        databaseHelper.searchableContentsDao.deleteWhere { eq(COLUMN_SEARCHABLE_STORY_ID, arg(storyId)) } > 0

    override fun isIssueDownloading(publicationId: Int, issueId: Int): Boolean =
        getPriorityDownload(publicationId, issueId) != null || pendingOf(publicationId, issueId).countOf() > 0

    override suspend fun isStoryDownloading(publicationId: Int, issueId: Int, storyId: Int): Boolean =
        pendingOf(publicationId, issueId).and().eq(DownloadMetadataTable.FIELD_STORY_ID, arg(storyId)).countOf() > 0

    override fun removeDownloads(publicationId: Int, issueId: Int): Int =
        databaseHelper.downloadMetadataDao.deleteWhere {
            pubIssue(publicationId, issueId, DownloadMetadataTable.FIELD_PUBLICATION_ID, DownloadMetadataTable.FIELD_ISSUE_ID)
        }

    override fun getBookmarksPdfByIssue(publicationId: Int, issueId: Int): List<BookmarkPdfTable> =
        databaseHelper.bookmarkPdfDao.where {
            pubIssue(publicationId, issueId, BookmarkPdfTable.FIELD_PUBLICATION_ID, BookmarkPdfTable.FIELD_ISSUE_ID)
        }.query()

    override fun getBookmarksStoryByIssue(publicationId: Int, issueId: Int): List<BookmarkStoryTable> =
        databaseHelper.bookmarkStoryDao.where {
            pubIssue(publicationId, issueId, BookmarkStoryTable.FIELD_PUBLICATION_ID, BookmarkStoryTable.FIELD_ISSUE_ID)
        }.query()

    private fun storyPagesOfIssue(issueId: Int): List<StoryPdfTable> {
        val stories = getIssueStories(issueId).orEmpty()
        if (stories.isEmpty()) return emptyList()
        return databaseHelper.storyPdfDao.where { `in`(StoryPdfTable.FIELD_STORY_ID, storyIds(stories)) }.query()
    }

    /** The story-page links of the issue, grouped by story in story order. */
    override fun getPagesPerStoryOnIssue(issueId: Int): List<StoryPdfTable> =
        storyPagesOfIssue(issueId).sortedWith(compareBy({ it.story?.index }, { it.page?.index }))

    /** The story-page links of the issue, grouped by page in page order. */
    override fun getStoriesPerPageOnIssue(issueId: Int): List<StoryPdfTable> =
        storyPagesOfIssue(issueId).sortedWith(compareBy({ it.page?.index }, { it.story?.index }))

    override fun deleteStoryPagesByPages(pages: Collection<PdfTable>?): Boolean {
        val ids = pages.orEmpty().mapNotNull { it.id }.map { arg(it) }
        return ids.isNotEmpty() && databaseHelper.storyPdfDao.deleteWhere { `in`(StoryPdfTable.FIELD_PAGE_ID, ids) } > 0
    }

    override fun createStoryPdfRelation(storyPdf: StoryPdfTable): Int = databaseHelper.storyPdfDao.create(storyPdf)

    override fun updateBookmarksOwner(newOwnerId: Long) {
        databaseHelper.bookmarkPdfDao.updateBuilder().apply {
            updateColumnValue(BookmarkPdfTable.FIELD_OWNER_ID, arg(newOwnerId))
        }.update()
        databaseHelper.bookmarkStoryDao.updateBuilder().apply {
            updateColumnValue(BookmarkStoryTable.FIELD_OWNER_ID, arg(newOwnerId))
        }.update()
    }

    override fun updateIssuesOwner(newOwnerId: Long) {
        databaseHelper.issuesDao.updateBuilder().apply {
            updateColumnValue(IssuesTable.FIELD_OWNER_ID, arg(newOwnerId))
        }.update()
    }

    companion object {
        /** Bookmark status of a live row; 0 marks one deleted and waiting to sync. */
        private const val STATUS_ACTIVE = 1
        private const val COLUMN_SEARCHABLE_ISSUE_ID = "issue_id"
        private const val COLUMN_SEARCHABLE_STORY_ID = "story_id"
    }
}
