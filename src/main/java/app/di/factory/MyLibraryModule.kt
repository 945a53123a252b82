/*
 * Wires the bookmarks screen of the library. The BookmarksView passed to the constructor is bound
 * for injection, and a MyLibraryBookmarksInteractorImpl is built as the BookmarkRepository. The
 * presenter receives that interactor, the same view binding, navigation, downloads, analytics and
 * dispatchers. Context, UserManagerRepository, ConnectivityRepository and the other inputs come
 * from other modules; Context, for example, can come from FragmentModule's provideContext.
 */
package app.di.factory

import android.content.Context
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksView
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao as LibraryIssueRepository
import app.domain.interactor.AycrCommonInteractor
import app.domain.interactor.BookmarkRepository
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.MyLibraryBookmarksInteractorImpl
import app.library.settings.LibrarySettings as LibraryConfigurationRepository
import app.navigation.AppNavigator
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides
import mylibrary.presenter.MyLibraryBookmarksPresenter

@Module
class MyLibraryModule(private val mView: BookmarksView) {

    @Provides
    internal fun provideMyLibraryBookmarksView(): BookmarksView {
        return mView
    }

    @Provides
    internal fun provideMyLibraryBookmarkInteractor(
        userManagerRepository: UserManagerRepository,
        newsstandsDatabaseRepository: LibraryIssueRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        libraryConfigurationRepository: LibraryConfigurationRepository,
        context: Context,
        calnovoSdkInteractor: IssueDownloadManager,
        connectivityRepository: ConnectivityRepository
    ): BookmarkRepository {
        // The constructor takes its arguments by position in an order that differs from the
        // parameter list: library settings go second and the source screen label goes last. That
        // label is resolved from the SDK's string resources through the injected Context each time
        // this provider runs.
        return MyLibraryBookmarksInteractorImpl(
            userManagerRepository,
            libraryConfigurationRepository,
            newsstandsDatabaseRepository,
            calnovoAnalyticsRepository,
            connectivityRepository,
            calnovoSdkInteractor,
            context.getString(R.string.zsdk_an_value_sourcescreen_library)
        )
    }

    @Provides
    internal fun provideMyLibraryBookmarksPresenter(
        myLibraryBookmarksInteractor: BookmarkRepository,
        aycrCommonInteractor: AycrCommonInteractor,
        view: BookmarksView,
        navigator: AppNavigator,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): BookmarksPresenter {
        // The view argument is the instance returned by provideMyLibraryBookmarksView. Because the
        // provider is unscoped, each request builds a new presenter.
        return MyLibraryBookmarksPresenter(
            myLibraryBookmarksInteractor,
            aycrCommonInteractor,
            view,
            navigator,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            coroutineDispatchers
        )
    }
}
