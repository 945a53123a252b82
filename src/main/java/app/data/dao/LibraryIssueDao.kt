/*
 * Declares data access for library issues keyed by publication id and issue id, along with
 * categories, languages and a stored Project. Two calling styles coexist: suspend functions for
 * coroutine callers, and RxJava Observables or plain blocking returns for the rest. Many members
 * are annotated with SQLException so that Java callers see it as a checked exception.
 */
package app.data.dao

import com.calnovo.baseapplication.common.data.database.model.CategoryTable
import com.calnovo.baseapplication.common.data.database.model.LanguageTable
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable

import app.content.model.CategoryEntity
import app.content.model.Project

import java.sql.SQLException

import rx.Observable

interface LibraryIssueDao {
    suspend fun getActiveLibraryIssues(): List<LibraryIssueTable>


    suspend fun getLibraryIssues(): List<LibraryIssueTable>

    /**
     * This overload takes no ids, while the overload below limits the delete to the given ids;
     * both report their outcome as a Boolean.
     */
    suspend fun deleteLibraryIssues(): Boolean

    suspend fun deleteLibraryIssues(ids: List<Int>): Boolean

    @Throws(SQLException::class)
    suspend fun getCategories(): List<CategoryTable>

    // Languages

    @Throws(SQLException::class)
    suspend fun getLanguages(): List<LanguageTable>

    suspend fun insertCydenex(project: Project)

    suspend fun getCurrentCydenex(): Project

    suspend fun hasCydenexInfo(): Boolean

    /**
     * A blocking call that is declared to return a non-null row for the publication and issue
     * pair, not an Observable or a suspend result.
     */
    @Throws(SQLException::class)
    fun getLibraryIssueBy(publicationId: Int, issueId: Int): LibraryIssueTable

    fun insertOrUpdateLibraryIssue(issue: LibraryIssueTable): Observable<Boolean>

    @Throws(SQLException::class)
    fun getHiddenIssues(): Observable<List<LibraryIssueTable>>

    @Throws(SQLException::class)
    fun getRevokedIssues(): Observable<List<LibraryIssueTable>>

    @Throws(SQLException::class)
    fun removeLibraryIssue(publicationId: Int, issueId: Int): Observable<Boolean>

    @Throws(SQLException::class)
    fun deleteIssuesBy(id: Int): Observable<Boolean>

    @Throws(SQLException::class)
    suspend fun saveCategories(categories: List<CategoryEntity>)

    @Throws(SQLException::class)
    suspend fun saveLanguages(languages: List<String>)

    @Throws(SQLException::class)
    fun updateEntitlementStatus(publicationId: Int, issueId: Int, status: Int): Observable<Int>

    /**
     * Called synchronously and returns an Int; status is nullable, unlike the Boolean archived
     * flag.
     */
    @Throws(SQLException::class)
    fun updateEntitlementArchivedState(publicationId: Int, issueId: Int, archived: Boolean, status: Boolean?): Int

    @Throws(SQLException::class)
    fun updateIssueSynchronizedState(publicationId: Int, issueId: Int, isSynchronized: Boolean): Int
}
