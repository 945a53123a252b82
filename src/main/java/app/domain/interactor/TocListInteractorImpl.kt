/*
 * Fetches an issue's table of contents from the catalog API and reports story-list clicks and
 * screen views to analytics. The TOC lookup reads the current cydenex from the local DAO and sends
 * its id with the issue id to the API. The two tracking methods build a SparseArray keyed by
 * string resource ids and pass it to the analytics repository. None of these methods shares state
 * with the others.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.content.model.IssueToc
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import com.audiencemedia.app501.R

class TocListInteractorImpl(
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val newsstandsApiRepository: CatalogApi,
    private val calnovoAnalyticsRepository: AnalyticsRepository): IssueTocInteractor {

    /**
     * The TOC is requested for the current cydenex, so a stored current cydenex must exist
     * before this is called.
     */
    override suspend fun getIssueTocInformationList(issueId: Int): IssueToc {
        val cydenexDbItem = newsstandsDatabaseRepository.getCurrentCydenex()

        // The cydenex id scopes the request, and the API's IssueToc is returned as is.
        return newsstandsApiRepository.getIssueTocInformationList(cydenexDbItem.id, issueId)
    }

    override fun trackClick(publicationId: Int, issueId: Int, articleId: Int, listName: String, position: Int, sourceScreen: String) {
        // Keys are string resource ids, not texts; the numeric ids are turned into strings, so
        // publication 12 is stored as "12".
        val paramsMap = SparseArray<String>()
        paramsMap.put(R.string.an_param_publication_id, publicationId.toString())
        paramsMap.put(R.string.an_param_issue_id, issueId.toString())
        paramsMap.put(R.string.zsdk_an_param_article_id, articleId.toString())
        paramsMap.put(R.string.an_param_clicked_list_name, listName)
        paramsMap.put(R.string.an_param_source_screen, sourceScreen)
        // All these parameters are reported under the issue profile card click action.
        calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_profile_card, paramsMap )
    }

    override fun trackScreen(issueId: Int, publicationId: Int) {
        val paramsMap = SparseArray<String>()
        paramsMap.put(R.string.an_param_issue_id, issueId.toString())
        paramsMap.put(R.string.an_param_publication_id, publicationId.toString())
        // The screen is tracked as the issue stories list, with R.string.an_shop as the second
        // argument.
        calnovoAnalyticsRepository.trackScreen(R.string.an_screen_issue_stories_list, R.string.an_shop, paramsMap)
    }
}
