package app.domain.interactor

import app.library.model.SortOption
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable

interface LibraryInteractor {
    fun isUserLogged(): Boolean

    fun deleteHidden(): Observable<Boolean>

    fun deleteRevoked(): Observable<Boolean>

    fun getHiddenIssues(): Observable<List<LibraryIssueTable>>

    fun getRevokedIssues(): Observable<List<LibraryIssueTable>>

    fun getSortTypeFilter(): SortOption

    fun saveSortTypeFilter(sortOption: SortOption)

    /**
     * Pairs with saveSyncLibrary, which stores the flag this method reads.
     */
    fun isLibrarySynced(): Boolean

    fun saveSyncLibrary(isLibrarySynced: Boolean)

    /**
     * Suspends, unlike the Observable-based calls above.
     */
    suspend fun getCurrentActiveLibraryIssues(): List<LibraryIssueTable>

    suspend fun fetchLibrary(): List<LibraryIssueTable>
}
