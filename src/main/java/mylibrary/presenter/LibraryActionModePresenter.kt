/*
 * Reports bulk library actions to analytics and chooses how the issue list reloads. Each of the
 * four track methods passes its own action-type string to trackBulkAction. That sends one
 * bulk-action click carrying two parameters: the action text and a tab label picked from the
 * ParcelableChoice. refreshList reads the publication id stored by setTitlePublicationId. When one
 * is set, it reloads that title's issues through the navigator; otherwise it reloads all issues.
 */
package mylibrary.presenter

import android.util.SparseArray
import com.audiencemedia.app501.R
import app.analytics2.AnalyticsRepository
import app.library.model.ParcelableChoice2 as ParcelableChoice
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryNavigator
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryView
import app.task.base.BaseTaskRunner

class LibraryActionModePresenter(private val view: LibraryNavigator,
                                 private val calnovoAnalyticsRepository: AnalyticsRepository) : BaseTaskRunner(), LibraryView {
    /**
     * Null until setTitlePublicationId runs. Nothing here clears it, so once set, every later
     * refreshList takes the title path.
     */
    private var publicationId: Int? = null

    override fun setTitlePublicationId(publicationId: Int) {
        this.publicationId = publicationId
    }

    override fun trackBulkDownload(libraryActionMode: ParcelableChoice) {
        trackBulkAction(R.string.an_action_type_download, libraryActionMode)
    }

    override fun trackBulkDelete(libraryActionMode: ParcelableChoice) {
        trackBulkAction(R.string.an_action_type_delete, libraryActionMode)
    }

    override fun trackBulkArchive(libraryActionMode: ParcelableChoice) {
        trackBulkAction(R.string.an_action_type_archive, libraryActionMode)
    }

    override fun trackBulkUnarchive(libraryActionMode: ParcelableChoice) {
        trackBulkAction(R.string.an_action_type_unarchive, libraryActionMode)
    }

    override fun refreshList() {
        // Copied to a local so the null check smart-casts it to Int; a mutable property cannot be
        // smart-cast.
        val titlePublicationId = publicationId
        if (titlePublicationId != null) {
            view.loadPublicationByTitleIssues(titlePublicationId)
        } else {
            view.reloadIssues()
        }
    }

    private fun trackBulkAction(actionResourceId: Int, libraryActionMode: ParcelableChoice) {
        calnovoAnalyticsRepository.trackClick(R.string.an_click_bulk_action,
                getBulkTrackingParams(actionResourceId, libraryActionMode))
    }

    // Bulk action type plus the library tab where the bulk action was conducted.
    private fun getBulkTrackingParams(actionResourceId: Int, libraryActionMode: ParcelableChoice): SparseArray<String> {
        val bulkParams = SparseArray<String>()
        // The keys are string resource ids, and the values are strings resolved through the
        // analytics repository.
        bulkParams.put(R.string.an_param_bulk_type, calnovoAnalyticsRepository.getStringResource(actionResourceId))
        bulkParams.put(R.string.an_param_library_tab, analyticsStringForActionMode(libraryActionMode))
        return bulkParams
    }

    /**
     * The when is an expression with no else branch, so it must cover every ParcelableChoice. A
     * new choice stops compilation here until it is mapped.
     */
    private fun analyticsStringForActionMode(libraryActionMode: ParcelableChoice)
            = calnovoAnalyticsRepository.getStringResource(when (libraryActionMode) {
        ParcelableChoice.ArchivedChoice -> R.string.an_event_magazines
        ParcelableChoice.UnarchivedChoice -> R.string.an_event_bookmarks
        ParcelableChoice.NoneChoice -> R.string.an_event_archived
        ParcelableChoice.BothChoice -> R.string.an_event_downloaded
    })

}
