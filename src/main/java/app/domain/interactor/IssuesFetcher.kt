/*
 * Declares fetching library issues as a flow of issue lists, plus a one-shot local read.
 */
package app.domain.interactor

import app.library.model.MyLibraryIssueView
import kotlinx.coroutines.flow.Flow

interface IssuesFetcher {
    suspend fun fetchIssues(): Flow<List<MyLibraryIssueView>>
    suspend fun fetchLocalIssues(): FetchIssuesResponse
}
