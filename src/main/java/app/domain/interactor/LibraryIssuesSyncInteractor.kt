/*
 * Syncs one library page; the Boolean tells the caller whether to request another.
 */
package app.domain.interactor

interface LibraryIssuesSyncInteractor {
    suspend fun syncLibraryIssues(cydenexId: Int, userId: Long?, page: Int, requestStartDate: String): Boolean
}
