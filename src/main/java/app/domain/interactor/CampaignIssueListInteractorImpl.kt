package app.domain.interactor

import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.issue.detail.Issue
import app.mapsearch.mapSearchPublications

/**
 * Issue source for a campaign list; campaignId and sortBy are accepted but not passed to the
 * catalog search, so results depend only on the current cydenex, paging, campaign code, language
 * and category.
 */
class CampaignIssueListInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao
) : IssuesRepository {

    /**
     * Read at call time, so set it before getIssues; null leaves language unfiltered in the
     * request.
     */
    var languageCode: String? = null

    override suspend fun getIssues(
        campaignId: String,
        page: Int,
        pageSize: Int,
        campaignCode: String?,
        sortBy: String?
    ): List<Issue> {
        val calnovoProject = newsstandsDatabaseRepository.getCurrentCydenex()
        val searchFilters = newsstandsApiRepository.searchPublications(
            calnovoProject.id,
            page,
            pageSize,
            campaignCode = campaignCode,
            languageCode = languageCode,
            categoryId = categoryId
        )
        return mapSearchPublications(searchFilters)
    }

    /**
     * Same as languageCode: read on each getIssues call, null sends no category.
     */
    var categoryId: Int? = null
}
