package com.calnovo.sdk.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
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
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * The reader SDK's OrmLite database, one per project id: publications, issues, their stories,
 * pages, ads and images, bookmarks and the download queue.
 */
class DatabaseHelper(application: Context, projectId: Int) :
    OrmLiteSqliteOpenHelper(application, "calnovo_sdk_$projectId.db", null, DATABASE_VERSION) {

    val publicationsDao: Dao<PublicationsTable, Int> get() = getDao(PublicationsTable::class.java)
    val issuesDao: Dao<IssuesTable, Int> get() = getDao(IssuesTable::class.java)
    val storiesDao: Dao<StoriesTable, Int> get() = getDao(StoriesTable::class.java)
    val pagesDao: Dao<PdfTable, Int> get() = getDao(PdfTable::class.java)
    val adsDao: Dao<AdsTable, Int> get() = getDao(AdsTable::class.java)
    val storyImagesDao: Dao<StoriesImageTable, Int> get() = getDao(StoriesImageTable::class.java)
    val storyPdfDao: Dao<StoryPdfTable, Int> get() = getDao(StoryPdfTable::class.java)
    val searchableContentsDao: Dao<StorySearchableContentsTable, Int>
        get() = getDao(StorySearchableContentsTable::class.java)
    val bookmarkPdfDao: Dao<BookmarkPdfTable, Int> get() = getDao(BookmarkPdfTable::class.java)
    val bookmarkStoryDao: Dao<BookmarkStoryTable, Int> get() = getDao(BookmarkStoryTable::class.java)
    val downloadMetadataDao: Dao<DownloadMetadataTable, Int> get() = getDao(DownloadMetadataTable::class.java)
    val downloadPriorityDao: Dao<DownloadPriorityTable, Int> get() = getDao(DownloadPriorityTable::class.java)

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        TABLES.forEach { TableUtils.createTableIfNotExists(connectionSource, it) }
    }

    /** Issues are downloaded again from the backend, so an upgrade rebuilds the tables. */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        TABLES.forEach { TableUtils.dropTable<Any, Any>(connectionSource, it as Class<Any>, true) }
        onCreate(database, connectionSource)
    }

    /** Empties every table, keeping the schema. */
    fun clearTables() {
        TABLES.forEach { TableUtils.clearTable(connectionSource, it) }
    }

    companion object {
        private const val DATABASE_VERSION = 1
        val TABLES = listOf(
            PublicationsTable::class.java, IssuesTable::class.java, StoriesTable::class.java,
            PdfTable::class.java, AdsTable::class.java, StoriesImageTable::class.java,
            StoryPdfTable::class.java, StorySearchableContentsTable::class.java,
            BookmarkPdfTable::class.java, BookmarkStoryTable::class.java,
            DownloadMetadataTable::class.java, DownloadPriorityTable::class.java
        )
    }
}
