/*
 * Supplies library issue lists tagged with download state. fetchIssues returns a cold flow that
 * emits the local database list only when it is non-empty, then always emits the network list;
 * fetchLocalIssues returns only the local list. Both sources go through the same chain: table
 * mapping, copying into an ArrayList, then assignDownloadStatus, which sets statuses from the
 * download manager's issue information.
 */
package app.domain.interactor

import app.library.model.DownloadStatus2 as DownloadStatus
import app.library.model.MyLibraryIssueView
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapLibraryIssueTables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

class FetchIssuesInteractorImpl
constructor(private val issuesInteractor: LibraryInteractor,
            private val calnovoSdkInteractor: CalnovoSdkInteractor): IssuesFetcher {

    override suspend fun fetchIssues(): Flow<List<MyLibraryIssueView>> {
        return flow {
            if(issuesFromLocalDb().isNotEmpty()) {
                emit(issuesFromLocalDb())
            }
            // This runs on every collection, and if fetchLibrary throws, the collector gets the
            // exception after any local list was already emitted.
            emit(issuesFromNetwork())
        }
    }

    override suspend fun fetchLocalIssues(): FetchIssuesResponse {
        return FetchIssuesResponse(issues = issuesFromLocalDb())
    }

    private suspend fun issuesFromLocalDb(): List<MyLibraryIssueView> {
        return issuesInteractor.getCurrentActiveLibraryIssues()
            .let(mapLibraryIssueTables)
            .let(::ArrayList)
            .let { assignDownloadStatus(it) }
    }


    private suspend fun issuesFromNetwork(): List<MyLibraryIssueView> {
        return issuesInteractor.fetchLibrary()
            .let(mapLibraryIssueTables)
            .let(::ArrayList)
            .let { assignDownloadStatus(it) }
    }

     private suspend fun assignDownloadStatus(issues: ArrayList<MyLibraryIssueView>): ArrayList<MyLibraryIssueView> {
        // map is used only for its side effect, and its result is discarded. An issue matches when
        // both publicationId and issueId are equal. Unmatched issues keep the status the mapping
        // gave them, and if several entries match one issue, the last one wins.
        calnovoSdkInteractor.getIssuesInformation().map { fullIssue ->
            val selectedIssuesByFullIssueParams = issues.filter {
               fullIssue.publicationId == it.publicationId &&
               fullIssue.issueId == it.issueId
            }

            selectedIssuesByFullIssueParams.forEach {
                it.downloadStatus = if (fullIssue.isFullDownloaded) {
                    DownloadStatus.Downloaded
                } else {
                    DownloadStatus.InProgress
                }
            }
        }
        return issues
    }
}
