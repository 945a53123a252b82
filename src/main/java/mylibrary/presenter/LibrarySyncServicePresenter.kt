/*
 * Runs a library sync as a background task and reports the result. syncLibrary saves the sync flag
 * as false and then fetches the library. On success, the flag is saved as true, the view is told,
 * and a sync-finished click is tracked. On error, the exception is logged and the view shows its
 * sync error.
 */
package mylibrary.presenter

import android.util.Log
import com.audiencemedia.app501.R
import app.analytics2.AnalyticsRepository
import app.domain.interactor.LibraryInteractor
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.task.base.BaseTaskRunner

internal class LibrarySyncServicePresenter(private val view: MyLibraryView, private val interactor: LibraryInteractor,
                                           private val calnovoAnalyticsRepository: AnalyticsRepository,
                                           private val calnovoCoroutineDispatchers: CoroutineDispatchers) : BaseTaskRunner(),
        LibraryPresenter {
    override fun syncLibrary() {
        runTask(
                task = {
                    interactor.saveSyncLibrary(false)
                    interactor.fetchLibrary()
                },
                onSuccess = { onLibrarySync() },
                onError = { onLibrarySyncError(it) },
                coroutineDispatchers = calnovoCoroutineDispatchers)
    }

    private fun onLibrarySync() {
        interactor.saveSyncLibrary(true)
        view.onLibrarySynced()
        calnovoAnalyticsRepository.trackClick(R.string.an_action_sync_finished, null)
    }

    private fun onLibrarySyncError(e: Throwable) {
        Log.e(TAG, "library sync error", e)
        view.onLibrarySyncError()
    }
}
