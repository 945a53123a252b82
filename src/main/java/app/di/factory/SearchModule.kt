/*
 * Dagger module for the search results screen. It publishes the view given at construction, then
 * builds the presenter from that view, the search interactor and the coroutine dispatchers. The
 * interactor itself is built from the catalogue API, the local issue DAO and the configuration.
 */
package app.di.factory

import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.domain.interactor.SearchInteractor
import app.domain.interactor.SearchResultsInteractorImpl
import app.entitlement.repository.CatalogApi
import app.presenter.injection.generic.SearchResultsPresenter
import app.presenter.injection.generic.SearchResultsView2
import search.presenter.SearchResultsPresenter as SearchResultsPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class SearchModule(private val searchResultsContract: SearchResultsView2) {

    /**
     * Publishing the view as a binding lets provideSearchPresenter receive it as a parameter.
     */
    @Provides
    internal fun provideSearchContract(): SearchResultsView2 = searchResultsContract

    @Provides
    internal fun provideSearchPresenter(
        searchResultsContract: SearchResultsView2,
        searchInteractor: SearchInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): SearchResultsPresenter {
        // SearchResultsPresenterImpl is the search.presenter class under an alias, returned as the
        // injection-side SearchResultsPresenter type.
        return SearchResultsPresenterImpl(searchResultsContract, searchInteractor, coroutineDispatchers)
    }

    @Provides
    internal fun provideSearchInteractor(
            newsstandsApiRepository: CatalogApi,
            newsstandsDatabaseRepository: LibraryIssueDao,
            configurationRepository: ConfigurationRepository
    ): SearchInteractor {
        // Unscoped, so each injection builds a new interactor.
        return SearchResultsInteractorImpl(newsstandsApiRepository, newsstandsDatabaseRepository, configurationRepository)
    }
}
