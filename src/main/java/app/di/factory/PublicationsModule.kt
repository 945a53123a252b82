/*
 * Wires a search-results screen for Issue items. The ResultsListView passed into the module goes
 * to SearchItemsPresenter along with a search function. That function comes from the
 * SearchInteractor this module also builds from the catalog API, the LibraryIssueDao and
 * configuration. Neither provider is scoped, so each injection gets fresh objects.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.SearchInteractor
import app.domain.interactor.SearchResultsInteractorImpl
import app.entitlement.repository.CatalogApi
import app.data.dao.LibraryIssueDao
import app.issue.detail.Issue
import search.presenter.SearchItemsPresenter
import app.presenter.injection.generic.ResultsListView
import app.presenter.injection.generic.SearchResultsView
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.config.model.ConfigurationRepository
import dagger.Module
import dagger.Provides

@Module
class PublicationsModule(private val view: ResultsListView<Issue>) {

    @Provides
    fun providePublicationsPresenter(
        searchInteractor: SearchInteractor,
        navigator: AppNavigator,
        calnovoAnalyticsRepository: AnalyticsRepository,
        calnovoSdkInteractor: IssueDownloadManager,
        coroutineDispatchers: CoroutineDispatchers
    ): SearchResultsView {
        // Only the searchPublications method reference is passed, not the interactor. The
        // presenter can therefore call publication search but no other interactor method.
        return SearchItemsPresenter(
            view,
            searchInteractor::searchPublications,
            navigator, calnovoAnalyticsRepository,
            calnovoSdkInteractor,
            coroutineDispatchers
        )
    }

    @Provides
    fun provideSearchInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        configurationRepository: ConfigurationRepository
    ): SearchInteractor {
        return SearchResultsInteractorImpl(newsstandsApiRepository, newsstandsDatabaseRepository, configurationRepository)
    }

}
