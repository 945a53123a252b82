/*
 * Creates a SearchResultsPresenter through SearchModule from a search results view, a
 * SearchInteractor and coroutine dispatchers. Holding providers rather than values defers
 * resolution to each get(), so a newly supplied view is picked up every time a presenter is
 * requested. The static provide method does the module call and the null check, and it is shared
 * by get() and any direct caller.
 */
package app.di.factory;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.SearchInteractor;
import app.presenter.injection.generic.SearchResultsPresenter;
import app.presenter.injection.generic.SearchResultsView2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchResultsPresenter> {
    private final SearchModule module;

    /**
     * The view is fetched on every get(), so each presenter is bound to the view current at that
     * call.
     */
    private final Provider<SearchResultsView2> searchResultsContractProvider;

    private final Provider<SearchInteractor> searchInteractorProvider;

    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public SearchPresenterFactory(SearchModule module,
        Provider<SearchResultsView2> searchResultsContractProvider,
        Provider<SearchInteractor> searchInteractorProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.searchResultsContractProvider = searchResultsContractProvider;
        this.searchInteractorProvider = searchInteractorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    @Override
    public SearchResultsPresenter get() {
        // Providers are queried in the order view, interactor, dispatchers; a throw from one
        // leaves the rest unrequested.
        return provideSearchPresenter$app_release(module, searchResultsContractProvider.get(), searchInteractorProvider.get(), coroutineDispatchersProvider.get());
    }

    public static SearchPresenterFactory create(SearchModule module,
        Provider<SearchResultsView2> searchResultsContractProvider,
        Provider<SearchInteractor> searchInteractorProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new SearchPresenterFactory(module, searchResultsContractProvider, searchInteractorProvider, coroutineDispatchersProvider);
    }

    public static SearchResultsPresenter provideSearchPresenter$app_release(SearchModule instance,
        SearchResultsView2 searchResultsContract, SearchInteractor searchInteractor, CalnovoCoroutineDispatchers coroutineDispatchers) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSearchPresenter$app_release(searchResultsContract, searchInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
