/*
 * Declares one suspending load that returns the library's issue rows.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable

interface LibraryIssuesLoaderInteractor {
    suspend fun loadLibraryIssues(): List<LibraryIssueTable>
}
