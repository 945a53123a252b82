/*
 * Produces an IssuesFetcher by combining a LibraryInteractor with an IssueDownloadManager in
 * HomeModule. Both inputs arrive through providers that are dereferenced on every get(), and the
 * factory holds no fetcher of its own between calls.
 */
package app.di.factory;

import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.IssuesFetcher;
import app.domain.interactor.LibraryInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FetchIssuesInteractorFactory2 implements Factory<IssuesFetcher> {
    private final HomeModule module;

    private final Provider<LibraryInteractor> libraryIssuesInteractorProvider;

    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

    public FetchIssuesInteractorFactory2(HomeModule module,
        Provider<LibraryInteractor> libraryIssuesInteractorProvider,
        Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        this.module = module;
        this.libraryIssuesInteractorProvider = libraryIssuesInteractorProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    }

    @Override
    public IssuesFetcher get() {
        // The library interactor is resolved before the download manager; if the first provider
        // throws, the second is not requested.
        return provideFetchIssuesInteractor$app_release(module, libraryIssuesInteractorProvider.get(), calnovoSdkInteractorProvider.get());
    }

    public static FetchIssuesInteractorFactory2 create(HomeModule module,
        Provider<LibraryInteractor> libraryIssuesInteractorProvider,
        Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        return new FetchIssuesInteractorFactory2(module, libraryIssuesInteractorProvider, calnovoSdkInteractorProvider);
    }

    public static IssuesFetcher provideFetchIssuesInteractor$app_release(HomeModule instance,
        LibraryInteractor libraryIssuesInteractor, IssueDownloadManager calnovoSdkInteractor) {
        // Non-null is enforced here, so code receiving an IssuesFetcher from this binding need not
        // handle null; a null from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFetchIssuesInteractor$app_release(libraryIssuesInteractor, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
