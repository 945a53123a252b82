/*
 * Fetches one page of issues in a category. It looks up the current cydenex locally, queries the
 * catalog API with its id, the filter and the start/end range, and converts the response into
 * Issue objects.
 */
package app.domain.interactor

import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.issue.detail.Issue
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter

class CategoryIssueListInteractor(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val newsstandsConverter: NewsstandsConverter
) : IssuesRepository {

    override suspend fun getIssues(categoryFilter: String, start: Int, end: Int, sortOrder: String?, direction: String?): List<Issue> {
        // The cydenex is read from the local database, so its id scopes the remote query.
        val currentCydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        // The converter runs only after the remote call returns; an exception from the database
        // lookup or the API call propagates to the caller.
        return newsstandsApiRepository.getCategoryIssueList(currentCydenex.id, categoryFilter, start, end).let {
            newsstandsConverter.transformCategoryIssueList(it)
        }
    }
}
