/*
 * Runs catalog searches for publications and stories and maps the raw results into issue and story
 * models. Each search first reads the current cydenex from the local DAO and then passes its id
 * with the query to the remote catalog. The DAO read therefore always comes before the network
 * call. Search options come from configuration instead of the catalog.
 */
package app.domain.interactor

import app.config.model.ConfigurationRepository
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.issue.detail.Issue
import app.mapsearch.mapSearchPublications
import app.mapsearch.mapSearchStories
import app.story.model.StoryView

/**
 * Search entry point that reads the current cydenex from the local database and runs each query
 * against the remote catalog for that cydenex.
 */
class SearchResultsInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val configurationRepository: ConfigurationRepository,
) : SearchInteractor {
    /**
     * Keeps one outcome per configured key, in order. "articles" gives Failure, while
     * "publications" and any other key give Success. For example, ["articles", "x"] becomes
     * [Failure, Success].
     */
    override suspend fun getSearchOptions(): List<Outcome> =
        configurationRepository.getSearchOptions().map { key ->
            when (key) {
                "articles" -> Outcome.Failure
                "publications" -> Outcome.Success
                else -> Outcome.Success
            }
        }

    override suspend fun searchPublications(query: String): List<Issue> {
        // The current cydenex is read again on every search, so a change takes effect on the next
        // query.
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        // Only page 1 with a page size of 100 is requested, and no further pages are fetched here.
        val pubs = newsstandsApiRepository.searchPublications(
            cydenexId = cydenex.id,
            page = 1,
            pageSize = 100,
            searchText = query
        )
        return mapSearchPublications(pubs)
    }

    override suspend fun searchStories(query: String): List<StoryView> {
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        // Unlike the publication search, no paging arguments are sent.
        val issues = newsstandsApiRepository.searchStories(
            cydenexId = cydenex.id,
            query = query
        )
        return mapSearchStories(issues)
    }
}
