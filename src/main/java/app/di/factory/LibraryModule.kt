/*
 * Declares the library data chain. A sync interactor built from the catalog API, issue DAO, reader
 * issue repository and user manager feeds a loader that also uses the archive syncer. The loader
 * feeds LibraryIssuesInteractorImpl, which in turn backs IssuesRepositoryImpl together with the
 * download manager. Dagger resolves each step by the interface type a provider returns, so the
 * chain order comes from those types, not from the order of the methods. An IssueSorter binding to
 * IssueSorter2 is also given.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.data.dao.LibraryIssueDao
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.IssueSorter
import app.domain.interactor.IssueSorter2
import app.domain.interactor.IssuesFetcher
import app.domain.interactor.FetchIssuesInteractorImpl as IssuesRepositoryImpl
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
import dagger.Module
import dagger.Provides

@Module
internal abstract class LibraryModule {

    @Provides
    internal fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
        archiveInteractor: ArchiveSyncer,
        newsstandsDatabaseRepository: LibraryIssueDao,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesLoaderInteractor {
        return LibraryIssuesLoaderImpl(
            libraryIssuesSyncInteractor,
            archiveInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository
        )
    }

    @Provides
    internal fun provideFetchIssuesInteractor(
        libraryIssuesInteractor: LibraryInteractor,
        calnovoSdkInteractor: IssueDownloadManager
    ): IssuesFetcher {
        // IssuesRepositoryImpl is the import alias of FetchIssuesInteractorImpl.
        return IssuesRepositoryImpl(libraryIssuesInteractor, calnovoSdkInteractor)
    }

    @Provides
    internal fun provideMyLibraryInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
        libraryConfigurationRepository: LibrarySettings
    ): LibraryInteractor {
        // Constructor argument order differs from the parameter order here: the settings go third
        // and the DAO last, so any reordering must follow the constructor, not this signature.
        return LibraryIssuesInteractorImpl(
            libraryIssuesLoaderInteractor,
            userManagerRepository,
            libraryConfigurationRepository,
            calnovoAnalyticsRepository,
            newsstandsDatabaseRepository
        )
    }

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
     * Each request for IssueSorter gets a new IssueSorter2, since the binding has no scope.
     */
    @Provides
    internal fun provideIssueViewSortingInteractor(): IssueSorter = IssueSorter2()
}
