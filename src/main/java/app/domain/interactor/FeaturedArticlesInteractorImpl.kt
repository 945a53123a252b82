/*
 * Fetches article lists and reports analytics events for the explore and latest-news screens. A
 * constructor flag fixes the article source for the whole life of each instance. When the flag is
 * set, articles come from the latest-news address with only a page size. Otherwise the current
 * cydenex's id from the local issue DAO picks the issue, and the requested section and page are
 * passed through. Only this second path records a pagination event. Each tracking method builds a
 * SparseArray keyed by string resource ids and hands it to the analytics repository.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.catalog.dto.ArticleDto
import app.config.model.ConfigurationRepository
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.ArticlesApi
import com.audiencemedia.app501.R
import com.calnovo.sdk.R as SdkR

class FeaturedArticlesInteractorImpl(
    private val articlesRepository: ArticlesApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val configurationRepository: ConfigurationRepository,
    private val isLatestNews: Boolean
) : FeaturedArticlesInteractor {

    override suspend fun getArticlesContent(
        section: String,
        page: Int,
        pageSize: Int
    ): List<ArticleDto> =
        if (isLatestNews)
            // issue id, section and page keep the repository's defaults
            articlesRepository.getArticlesContent(
                issuesLibrary = configurationRepository.getLatestNewsUrl(),
                pageSize = pageSize
            )
        else {
            // Only the current cydenex's id is used to choose articles.
            val idNewsStands = newsstandsDatabaseRepository.getCurrentCydenex().id
            // The latest-news branch above ignores section and page and never records pagination;
            // this branch does both.
            getArticlesForIssueOnPage(idNewsStands, section, page, pageSize)
        }


    /**
     * Pagination is recorded before the request, so the event is sent even if the fetch then
     * throws. The latest-news address is also passed as the library for requests scoped to one
     * issue.
     */
    private suspend fun getArticlesForIssueOnPage(
        idNewsstands: Int,
        section: String,
        page: Int,
        pageSize: Int
    ): List<ArticleDto> {
        trackPagination(page)
        return articlesRepository.getArticlesContent(
            issuesLibrary = configurationRepository.getLatestNewsUrl(),
            issueId = idNewsstands,
            section = section,
            page = page,
            pageSize = pageSize
        )
    }

    private fun trackPagination(page: Int) {
        // Page 1 is not tracked. For example, page 3 sends "3" under the pagination-number key,
        // while page 1 or 0 sends nothing.
        if (page > FIRST_PAGE) {
            val params = SparseArray<String>(1).apply {
                put(R.string.an_param_pagination_number, page.toString())
            }
            calnovoAnalyticsRepository.trackClick(R.string.an_action_explore_pagination, params)
        }
    }

    override fun trackClickOnArticle(
        publicationId: String,
        issueId: String,
        articleId: String,
        position: Int,
        listName: String,
        sourceScreen: String
    ) {
        // Six values are stored; the argument is only an initial capacity, and SparseArray grows
        // past it. The position is converted to its decimal string.
        val params = SparseArray<String>(3).apply {
            put(R.string.an_param_publication_id, publicationId)
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_article_id, articleId)
            put(R.string.an_param_clicked_card_position, position.toString())
            put(R.string.an_param_source_screen, sourceScreen)
            put(R.string.an_param_clicked_list_name, listName)
        }
        // Sent as an action event, while pagination goes through trackClick instead.
        calnovoAnalyticsRepository.trackAction(R.string.an_click_storefront_card, params)
    }

    /**
     * The incoming string is stored under the latest-news article-name key.
     */
    override fun trackClickOnLatestNewsArticle(articleName: String) {
        val params = SparseArray<String>(1).apply {
            put(R.string.an_param_latest_news_article_name, articleName)
        }
        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_latest_news_article_card,
            params
        )
    }

    override fun trackLatestNewsScreen() {
        calnovoAnalyticsRepository.trackScreen(
            R.string.an_explore,
            R.string.an_screen_latest_news
        )
    }

    override fun trackScreen(screenId: String) {
        val params = SparseArray<String>(1).apply {
            // The list-id key comes from the SDK's resources, while every other key in this class
            // comes from the app's.
            put(SdkR.string.an_param_list_id, screenId)
        }
        calnovoAnalyticsRepository.trackScreen(
            R.string.an_explore,
            R.string.an_explore_screen,
            params
        )
    }

    companion object {
        /**
         * No pagination event is sent for this page number or any lower one.
         */
        const val FIRST_PAGE = 1
    }

}
