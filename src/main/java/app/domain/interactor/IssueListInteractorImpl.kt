package app.domain.interactor

import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.issue.detail.Issue
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter

/**
 * @see IssuesRepository
 */
class IssueListInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val newsstandsConverter: NewsstandsConverter
) : IssuesRepository {

    /**
     * @see IssuesRepository.getIssues
     */
    override suspend fun getIssues(
        viewType: String,
        startAt: Int,
        maxResults: Int,
        campaignCode: String?,
        sortBy: String?
    ): List<Issue> {
        // The current cydenex is read from the database first, and its id scopes the catalog
        // request.
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        // Only the response items are converted. IssueListPresenter passes its campaign code, then
        // its sort; compact lists take no campaign code, and the sort is sent as "sort".
        return newsstandsConverter.transformCompactIssueList(
            newsstandsApiRepository.getCompactList(
                cydenex.id,
                viewType,
                startAt,
                maxResults,
                sortBy
            ).items
        )
    }

}
