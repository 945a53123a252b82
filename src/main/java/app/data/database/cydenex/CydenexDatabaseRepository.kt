/*
 * Reads and writes app data through ORMLite DAOs from DatabaseHelper2, with
 * CydenexDatabaseConverter mapping between Project and its table form. Library issues are
 * identified by the pair publication_id and issue_id, and their status columns are compared
 * against enum ordinals of ValidityStatus and IssueStatus. Every Rx-returning method except
 * cydenexRx runs its query when called and wraps the finished result with Observable.just, while
 * cydenexRx defers its read to each subscription through CydenexQuery. Only methods with their own
 * catch turn SQLException into an error Observable; the rest let it propagate.
 */
package app.data.database.cydenex

import app.data.database.cydenex.DatabaseHelper2
import app.catalog.dto.IssueStatus
import app.catalog.dto.ValidityStatus
import app.content.model.CategoryEntity
import app.content.model.Project
import app.data.dao.LibraryIssueDao
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import com.calnovo.baseapplication.common.data.database.model.CategoryTable
import com.calnovo.baseapplication.common.data.database.model.LanguageTable
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable
import java.sql.SQLException
import java.util.Date
import javax.inject.Inject

/**
 * Stores a single cydenex row plus library issues, languages and categories. Each query reads
 * through databaseHelper's DAOs on the calling thread.
 */
class CydenexDatabaseRepository @Inject constructor (
    private val databaseHelper: DatabaseHelper2,
    val cydenexDatabaseConverter: CydenexDatabaseConverter
) : LibraryIssueDao {

    /**
     * Built once at construction. If reading the DAO or creating the query throws SQLException,
     * the property holds an Observable that reports that error to each subscriber instead of
     * failing construction.
     */
    val cydenexRx: Observable<Project> = try {
        val cydenexDao = databaseHelper.cydenexDao
        // Passing this lets the converter use cydenexDatabaseConverter. That property is
        // declared in the constructor, so it is already set at this point.
        val query = CydenexQuery(this, cydenexDao)
        // defer invokes CydenexQuery on every subscription, so each subscriber reads the table
        // afresh rather than getting a value captured when the repository was built.
        Observable.defer(query)
    } catch (ex: SQLException) {
        Observable.error(ex)
    }

    /**
     * Counts every row in the cydenex table; true when at least one is stored.
     */
    override suspend fun hasCydenexInfo() = databaseHelper.cydenexDao.countOf() > 0

    /**
     * Keeps at most one cydenex row. When a row exists, its id and modificationDate are copied
     * over, so createOrUpdate overwrites that row instead of adding a second one.
     */
    override suspend fun insertCydenex(cydenex: Project) {
        val cydenexDao = databaseHelper.cydenexDao
        val cydenexTable = cydenexDatabaseConverter.convertCydenexInfo(cydenex)
        val currentCydenexList = cydenexDao.queryForAll()
        if (currentCydenexList.isNotEmpty()) {
            cydenexTable.id = currentCydenexList[0].id
            cydenexTable.modificationDate = currentCydenexList[0].modificationDate
        }
        cydenexDao.createOrUpdate(cydenexTable)
    }

    /**
     * first() throws NoSuchElementException when the table is empty, so check hasCydenexInfo
     * beforehand.
     */
    override suspend fun getCurrentCydenex() = cydenexDatabaseConverter.convertCydenexTable(databaseHelper.cydenexDao.queryForAll().first())

    /**
     * Returns the newest added_at among issues flagged both synchronized and archived, with the
     * raw MAX value taken as epoch milliseconds by the Date constructor.
     */
    val latestArchiveSyncDate: Date
        get() {
            val libraryIssuesDao = databaseHelper.libraryIssuesDao
            val query = String.format(
                "SELECT MAX(%1\$s) FROM %2\$s WHERE %3\$s = 1 AND %4\$s = 1",
                "added_at",
                "library_issue",
                "synchronized",
                "archived"
            )
            val max = libraryIssuesDao.queryRawValue(query)
            return Date(max.toLong())
        }

    override suspend fun getLibraryIssues(): List<LibraryIssueTable> {
        val libraryIssuesDao = databaseHelper.libraryIssuesDao
        val queryBuilder = libraryIssuesDao.queryBuilder()
        // false means descending, so the newest cover_date comes first.
        queryBuilder.orderBy("cover_date", false)
        return queryBuilder.query()
    }

    override fun getHiddenIssues(): Observable<List<LibraryIssueTable>> {
        val libraryIssuesDao = databaseHelper.libraryIssuesDao
        val queryBuilder = libraryIssuesDao.queryBuilder()
        // entitlement_status holds the enum ordinal, so reordering the ValidityStatus constants
        // changes which rows match here and in the other status filters.
        queryBuilder.where().eq("entitlement_status", ValidityStatus.ARCHIVED.ordinal)
        // Observable.just receives an already-computed list: the query runs when this method is
        // called, not on subscription, and any SQLException is thrown to the caller.
        return Observable.just(queryBuilder.query())
    }

    override fun getRevokedIssues(): Observable<List<LibraryIssueTable>> {
        val libraryIssuesDao = databaseHelper.libraryIssuesDao
        val queryBuilder = libraryIssuesDao.queryBuilder()
        queryBuilder.where().eq("entitlement_status", ValidityStatus.REVOKED.ordinal)
        return Observable.just(queryBuilder.query())
    }

    override suspend fun getActiveLibraryIssues(): List<LibraryIssueTable> {
        val libraryIssuesDao = databaseHelper.libraryIssuesDao
        val issues = libraryIssuesDao.queryBuilder()
        issues.orderBy("cover_date", false)
        // One Where for all conditions: each where() call replaces the previous one
        val validIssuesCriteria = issues.where()
        // Keeps rows that are neither revoked nor archived and whose status is PUBLISHED; for
        // example, a published issue with ARCHIVED entitlement is left out.
        validIssuesCriteria.not().eq(
            "entitlement_status",
            ValidityStatus.REVOKED.ordinal
        ).and().not().eq(
            "entitlement_status",
            ValidityStatus.ARCHIVED.ordinal
        ).and().eq(
            "status",
            IssueStatus.PUBLISHED.ordinal
        )
        return issues.query()
    }

    override fun getLibraryIssueBy(publicationId: Int, issueId: Int): LibraryIssueTable {
        val libraryIssuesDao = databaseHelper.libraryIssuesDao
        val queryBuilder = libraryIssuesDao.queryBuilder()
        // Both eq calls add clauses to the same Where, and and(...) joins them into publication_id
        // = ? AND issue_id = ?.
        val where = queryBuilder.where()
        where.and(
            where.eq("publication_id", publicationId),
            where.eq("issue_id", issueId)
        )
        val query = queryBuilder.prepare()
        // Throws NullPointerException when no row matches publicationId and issueId.
        return libraryIssuesDao.queryForFirst(query)
    }

    /**
     * Matches only rows whose archived flag differs from the requested value, so the returned
     * count is the number of rows actually flipped: calling twice with archived = true returns 0
     * the second time. A null synchronized leaves that column unchanged.
     */
    override fun updateEntitlementArchivedState(
        publicationId: Int,
        issueId: Int,
        archived: Boolean,
        synchronized: Boolean?
    ): Int {
        val entitlementUpdate = databaseHelper.libraryIssuesDao.updateBuilder()
        val where = entitlementUpdate.where()
        where.and(
            where.eq("publication_id", publicationId),
            where.eq("issue_id", issueId),
            where.eq("archived", !archived)
        )
        entitlementUpdate.updateColumnValue("archived", archived)
        if (synchronized != null) {
            entitlementUpdate.updateColumnValue("synchronized", synchronized)
        }
        return entitlementUpdate.update()
    }

    /**
     * Same pattern for the synchronized flag: rows already in the requested state are not matched,
     * so the result counts only real changes.
     */
    override fun updateIssueSynchronizedState(
        publicationId: Int,
        issueId: Int,
        synchronized: Boolean
    ): Int {
        val entitlementUpdate = databaseHelper.libraryIssuesDao.updateBuilder()
        val where = entitlementUpdate.where()
        where.and(
            where.eq("publication_id", publicationId),
            where.eq("issue_id", issueId),
            where.eq("synchronized", !synchronized)
        )
        entitlementUpdate.updateColumnValue("synchronized", synchronized)
        return entitlementUpdate.update()
    }

    /**
     * Sets entitlement_status on every row with this pair whatever its previous value; the update
     * has already run when the Observable is created, and it emits the affected row count.
     */
    override fun updateEntitlementStatus(
        publicationId: Int,
        issueId: Int,
        entitlementStatus: Int
    ): Observable<Int> {
        val entitlementUpdate = databaseHelper.libraryIssuesDao.updateBuilder()
        val where = entitlementUpdate.where()
        where.and(
            where.eq("publication_id", publicationId),
            where.eq("issue_id", issueId)
        )
        entitlementUpdate.updateColumnValue("entitlement_status", entitlementStatus)
        return Observable.just(entitlementUpdate.update())
    }

    /**
     * setCountOf makes the prepared query a COUNT, so countOf returns the number of rows for this
     * pair without loading them; true when at least one exists.
     */
    suspend fun verifyEntitlement(publicationId: Int, issueId: Int): Boolean {
        val libraryIssuesDao = databaseHelper.libraryIssuesDao
        val queryBuilder = libraryIssuesDao.queryBuilder()
        queryBuilder.setCountOf(true)
        queryBuilder.where().eq("publication_id", publicationId)
            .and().eq("issue_id", issueId)
        val countOf = libraryIssuesDao.countOf(queryBuilder.prepare())
        return countOf > 0
    }

    /**
     * Emits true when createOrUpdate reports a created or changed row.
     */
    override fun insertOrUpdateLibraryIssue(libraryIssue: LibraryIssueTable): Observable<Boolean> {
        return try {
            val status = databaseHelper.libraryIssuesDao.createOrUpdate(libraryIssue)
            Observable.just(status.isCreated || status.isUpdated)
        } catch (ex: SQLException) {
            // When createOrUpdate throws SQLException, the row stored for the same publicationId
            // and issueId is loaded, its fields are overwritten with the incoming values while it
            // keeps its own identity, and it is saved with update.
            try {
                val storedIssue = getLibraryIssueBy(libraryIssue.publicationId, libraryIssue.issueId)
                if (storedIssue != null) {
                    storedIssue.legacyIssueId = libraryIssue.legacyIssueId
                    storedIssue.entitlementId = libraryIssue.entitlementId
                    storedIssue.checkoutId = libraryIssue.checkoutId
                    storedIssue.accessType = libraryIssue.accessType
                    storedIssue.publicationName = libraryIssue.publicationName
                    storedIssue.name = libraryIssue.name
                    storedIssue.coverImage = libraryIssue.coverImage
                    storedIssue.coverDate = libraryIssue.coverDate
                    storedIssue.addedAt = libraryIssue.addedAt
                    storedIssue.publishDate = libraryIssue.publishDate
                    storedIssue.isHasPdf = libraryIssue.isHasPdf
                    storedIssue.isHasXml = libraryIssue.isHasXml
                    storedIssue.isAllowPdf = libraryIssue.isAllowPdf
                    storedIssue.isAllowXml = libraryIssue.isAllowXml
                    storedIssue.isRightToLeft = libraryIssue.isRightToLeft
                    storedIssue.isArchived = libraryIssue.isArchived
                    storedIssue.status = libraryIssue.status
                    storedIssue.entitlementStatus = libraryIssue.entitlementStatus
                    storedIssue.isAllow = libraryIssue.isAllow
                }
                val updateStatus = databaseHelper.libraryIssuesDao.update(storedIssue)

                // update returns the number of rows written, so true means exactly one row was
                // saved.
                Observable.just(updateStatus == 1)
            } catch (sqle: SQLException) {
                // A failure in this fallback path is emitted as an error instead of being thrown.
                Observable.error(sqle)
            }
        }

    }

    override fun removeLibraryIssue(
        publicationId: Int,
        issueId: Int
    ): Observable<Boolean> {
        return try {
            val deleteBuilder = databaseHelper.libraryIssuesDao.deleteBuilder()
            deleteBuilder.where().eq("publication_id", publicationId)
                .and().eq("issue_id", issueId)
            // true when at least one row with this pair was deleted, false when none matched.
            Observable.just(deleteBuilder.delete() > 0)
        } catch (ex: SQLException) {
            Observable.error(ex)
        }

    }

    /**
     * A delete builder without a where clause prepares a delete of every row, so this empties the
     * table and returns true when it held anything.
     */
    override suspend fun deleteLibraryIssues() = databaseHelper.libraryIssuesDao.let {
        it.delete(it.deleteBuilder().prepare()) > 0
    }

    /**
     * Deletes rows whose entitlement_status equals the given value and emits whether any were
     * removed; the delete has already run when this returns.
     */
    override fun deleteIssuesBy(version: Int): Observable<Boolean> {
        val deleteBuilder = databaseHelper.libraryIssuesDao.deleteBuilder()
        deleteBuilder.where().eq("entitlement_status", version)
        return Observable.just(deleteBuilder.delete() > 0)
    }

    override suspend fun deleteLibraryIssues(issueIds: List<Int>): Boolean {
        val deleteBuilder = databaseHelper.libraryIssuesDao.deleteBuilder()
        // Deletes every row whose issue_id is in the list, across all publications; true when at
        // least one row was removed.
        deleteBuilder.where().`in`("issue_id", issueIds)
        return deleteBuilder.delete() > 0
    }

    /**
     * Replaces the stored languages: all rows are deleted first, then one row is created per entry
     * in list order.
     */
    override suspend fun saveLanguages(languages: List<String>) {
        val cydenexLanguagesDao = databaseHelper.cydenexLanguagesDao
        cydenexLanguagesDao.delete(cydenexLanguagesDao.deleteBuilder().prepare())
        for (language: String in languages) {
            cydenexLanguagesDao.createIfNotExists(LanguageTable(language = language))
        }
    }

    /**
     * Same replace-all pattern as saveLanguages; each category's id is kept as remoteId alongside
     * its name and image.
     */
    override suspend fun saveCategories(categories: List<CategoryEntity>) {
        val categoriesDao = databaseHelper.categoriesDao
        categoriesDao.delete(categoriesDao.deleteBuilder().prepare())
        for (category: CategoryEntity in categories) {
            val categoriesTable = CategoryTable(
                remoteId = category.id,
                name = category.name,
                image = category.image
            )
            categoriesDao.createIfNotExists(categoriesTable)
        }
    }

    /**
     * Returns the stored table rows as they are, without mapping them to domain objects.
     */
    override suspend fun getLanguages() = databaseHelper.cydenexLanguagesDao.queryForAll()

    override suspend fun getCategories() = databaseHelper.categoriesDao.queryForAll()
}
