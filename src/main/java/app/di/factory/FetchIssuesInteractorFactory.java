/*
 * Supplies an IssuesFetcher built by LibraryModule from a LibraryInteractor and an
 * IssueDownloadManager. The two providers are kept unresolved until get(), which resolves both in
 * that order and passes them, with the module, to the static method. That method calls the module
 * and refuses a null result.
 */
package app.di.factory;

import app.domain.interactor.IssuesFetcher;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.LibraryInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FetchIssuesInteractorFactory implements Factory<IssuesFetcher> {
    private final LibraryModule module;

    /**
     * Resolved on each get() rather than at construction, so building the factory never asks this
     * binding for a value.
     */
    private final Provider<LibraryInteractor> libraryIssuesInteractorProvider;

    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

    public FetchIssuesInteractorFactory(LibraryModule module,
                                        Provider<LibraryInteractor> libraryIssuesInteractorProvider,
                                        Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        this.module = module;
        this.libraryIssuesInteractorProvider = libraryIssuesInteractorProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    }

    public static FetchIssuesInteractorFactory create(LibraryModule module,
                                                      Provider<LibraryInteractor> libraryIssuesInteractorProvider,
                                                      Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        return new FetchIssuesInteractorFactory(module, libraryIssuesInteractorProvider, calnovoSdkInteractorProvider);
    }

    /**
     * Returns exactly what the module produced. If that is null, Preconditions.checkNotNull throws
     * a NullPointerException whose message is the literal below.
     */
    public static IssuesFetcher provideFetchIssuesInteractor$app_release(LibraryModule instance,
                                                                         LibraryInteractor libraryIssuesInteractor,
                                                                         IssueDownloadManager calnovoSdkInteractor) {
        return Preconditions.checkNotNull(instance.provideFetchIssuesInteractor$app_release(libraryIssuesInteractor, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IssuesFetcher get() {
        return provideFetchIssuesInteractor$app_release(module, libraryIssuesInteractorProvider.get(), calnovoSdkInteractorProvider.get());
    }
}
