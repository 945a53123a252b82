/*
 * Supplies the my-library screen's objects to Dagger. It holds the MyLibraryView given at
 * construction and binds presenter and interactor interfaces to their implementations. Dagger
 * orders construction by parameter types: the sync interactor is built first and feeds the loader,
 * the loader feeds LibraryInteractor, and that together with the view feeds the presenter. No
 * binding here is scoped, so each injection request constructs new objects.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.LibraryIssuesInteractorImpl
import app.domain.interactor.LibraryIssuesLoaderImpl
import app.domain.interactor.LibraryIssuesLoaderInteractor
import app.domain.interactor.LibraryIssuesSyncInteractor
import app.domain.interactor.LibraryIssuesSyncInteractorImpl
import app.entitlement.repository.CatalogApi
import app.library.settings.LibrarySettings
import app.reader.settings.IssueRepository2
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView
import dagger.Module
import dagger.Provides
import mylibrary.presenter.LibrarySyncServicePresenter

/**
 * Dagger cannot construct a module that has constructor arguments, so this one has to be created
 * with the view and handed to the component.
 */
@Module
class MyLibraryModule4(private val view: MyLibraryView) {
    /**
     * The contract argument is resolved through provideView, so the presenter is wired to the same
     * view instance this module was created with.
     */
    @Provides
    internal fun providePresenter(
        contract: MyLibraryView,
        libraryIssuesInteractor: LibraryInteractor,
        calnovoAnalyticsRepository: AnalyticsRepository,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): LibraryPresenter {
        return LibrarySyncServicePresenter(
            contract,
            libraryIssuesInteractor,
            calnovoAnalyticsRepository,
            calnovoCoroutineDispatchers
        )
    }

    /**
     * Exposes the constructor-supplied view as a binding; a new module instance with a different
     * view yields a graph around that view.
     */
    @Provides
    internal fun provideView(): MyLibraryView {
        return view
    }

    /**
     * Takes the sync interactor produced by provideLibraryIssuesSyncInteractor; the loader built
     * here is the one provideLibrarySyncInteractor wraps.
     */
    @Provides
    internal fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
        archiveInteractor: ArchiveSyncer,
        newsstandsDatabaseRepository: LibraryIssueDao,
        userManagerRepository: UserManagerRepository,
        authenticationDatabaseRepository: UserDao
    ): LibraryIssuesLoaderInteractor {
        return LibraryIssuesLoaderImpl(
            libraryIssuesSyncInteractor,
            archiveInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository
        )
    }

    /**
     * Bottom of the interactor chain, built only from the catalog API, the issue DAO,
     * IssueRepository2 and the user manager.
     */
    @Provides
    internal fun provideLibraryIssuesSyncInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkRepository: IssueRepository2,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesSyncInteractor {
        return LibraryIssuesSyncInteractorImpl(
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            calnovoSdkRepository,
            userManagerRepository
        )
    }

    /**
     * The only LibraryInteractor binding in this module; the DAO is requested second but passed as
     * the last constructor argument.
     */
    @Provides
    internal fun provideLibrarySyncInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
        newsstandsDatabaseRepository: LibraryIssueDao,
        userManagerRepository: UserManagerRepository,
        libraryConfigurationRepository: LibrarySettings,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): LibraryInteractor {
        return LibraryIssuesInteractorImpl(
            libraryIssuesLoaderInteractor,
            userManagerRepository,
            libraryConfigurationRepository,
            calnovoAnalyticsRepository,
            newsstandsDatabaseRepository
        )
    }
}
