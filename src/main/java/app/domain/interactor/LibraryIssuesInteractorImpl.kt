/*
 * Implements library operations by delegating to settings, user, DAO and loader collaborators,
 * with little logic of its own. Sort type, login and sync state are computed properties, so each
 * read queries the underlying repository again instead of returning a stored value. Hidden and
 * revoked issue streams and their deletions are RxJava Observables, while fetching and reading
 * active issues are suspend calls. Two extra helpers send analytics for library filters.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.catalog.dto.ValidityStatus
import app.data.dao.LibraryIssueDao
import app.library.model.SortOption
import app.library.settings.LibrarySettings
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable

class LibraryIssuesInteractorImpl(
    private val libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val libraryConfigurationRepository: LibrarySettings,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
) : LibraryInteractor {

    override val sortTypeFilter: SortOption
        get() = libraryConfigurationRepository.getMyLibrarySortType()

    override val isUserLogged: Boolean
        get() = userManagerRepository.isUserLogged()

    override val isLibrarySynced: Boolean
        get() = libraryConfigurationRepository.isLibrarySynced()

    override fun saveSyncLibrary(synced: Boolean) =
        libraryConfigurationRepository.saveLibrarySynced(synced)

    override fun saveSortTypeFilter(sorting: SortOption) =
        libraryConfigurationRepository.saveMyLibrarySortType(sorting)

    /**
     * Reading history is cleared before the loader runs, so it is already gone even if loading
     * then throws.
     */
    override suspend fun fetchLibrary(): List<LibraryIssueTable> {
        userManagerRepository.clearReadingHistory()
        return libraryIssuesLoaderInteractor.loadLibraryIssues()
    }

    /**
     * Hidden issues are the ones with ARCHIVED status. Rows are matched by the enum's ordinal, so
     * reordering the ValidityStatus constants changes which stored rows get deleted.
     */
    override fun deleteHidden(): Observable<Boolean> =
        newsstandsDatabaseRepository.deleteIssuesBy(ValidityStatus.ARCHIVED.ordinal)

    override val hiddenIssues: Observable<List<LibraryIssueTable>>
        get() = newsstandsDatabaseRepository.getHiddenIssues()

    override val revokedIssues: Observable<List<LibraryIssueTable>>
        get() = newsstandsDatabaseRepository.getRevokedIssues()

    override suspend fun getCurrentActiveLibraryIssues(): List<LibraryIssueTable> =
        newsstandsDatabaseRepository.getActiveLibraryIssues()

    override fun deleteRevoked(): Observable<Boolean> =
        newsstandsDatabaseRepository.deleteIssuesBy(ValidityStatus.REVOKED.ordinal)

    /**
     * Declared without override, so callers need the concrete type to reach it. For example, 4
     * downloaded issues is sent as "4".
     */
    fun trackingFilterDownloaded(downloadedCount: Int) {
        val params = SparseArray<String>(1).apply {
            put(R.string.an_param_bookmarks_filter_downloaded, downloadedCount.toString())
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_action_issues_filter_downloaded, params)
    }

    /**
     * Sends a plain event with no parameters, while the downloaded filter sends a click with a
     * count.
     */
    fun trackingFilterArchived() {
        calnovoAnalyticsRepository.trackEvent(
            R.string.an_action_library_filter_archived
        )
    }

}
