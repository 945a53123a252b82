/*
 * Contract for library screens: login and sync flags, a stored sort option, Rx streams of hidden
 * and revoked issues with their deletion calls, and suspend loads of library rows.
 */
package app.domain.interactor

import app.library.model.SortOption
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable

interface LibraryInteractor {
    val isUserLogged: Boolean

    fun deleteHidden(): Observable<Boolean>

    fun deleteRevoked(): Observable<Boolean>

    val hiddenIssues: Observable<List<LibraryIssueTable>>

    val revokedIssues: Observable<List<LibraryIssueTable>>

    val sortTypeFilter: SortOption

    fun saveSortTypeFilter(sortOption: SortOption)

    val isLibrarySynced: Boolean

    fun saveSyncLibrary(isLibrarySynced: Boolean)

    suspend fun getCurrentActiveLibraryIssues(): List<LibraryIssueTable>

    suspend fun fetchLibrary(): List<LibraryIssueTable>
}
