/*
 * Turns issue-page user actions into analytics calls. Each method packs the issue id and the
 * publication id, plus a category id for category clicks, into a SparseArray keyed by string
 * resource ids. It then passes that array to the analytics repository along with resource ids
 * naming the event or screen.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import com.audiencemedia.app501.R
import com.calnovo.sdk.R as SdkR

class IssueMoreInfoInteractorImpl(
    private val calnovoAnalyticsRepository: AnalyticsRepository
) : IssueMoreInfoInteractor {
    override fun trackEventClickCategoryIssueProfile(
        publicationId: String,
        issueId: String,
        categoryId: String
    ) {
        val params = SparseArray<String>(3)
        params.put(R.string.an_param_issue_id, issueId)
        params.put(R.string.an_param_publication_id, publicationId)
        params.put(SdkR.string.an_param_category_id, categoryId)
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_category_issue_profile, params)
    }

    override fun trackScreen(publicationId: String, issueId: String) {
        val params = SparseArray<String>(2)
        params.put(R.string.an_param_issue_id, issueId)
        params.put(R.string.an_param_publication_id, publicationId)
        // The screen id comes from the SDK's resources and the second id from the app's, and both
        // are passed on unchanged.
        calnovoAnalyticsRepository.trackScreen(SdkR.string.an_more_screen, R.string.an_shop, params)
    }
}
