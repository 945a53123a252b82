/*
 * Wires the publications search results screen around the list view given at construction. Dagger
 * builds a SearchInteractor from the catalog API, the library issue DAO and configuration, then
 * passes only its searchStories function to the presenter alongside navigation, analytics,
 * download and dispatcher dependencies. No provider exposes the view; the presenter takes it from
 * the module field.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.config.model.ConfigurationRepository
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.SearchInteractor
import app.domain.interactor.SearchResultsInteractorImpl
import app.entitlement.repository.CatalogApi
import app.data.dao.LibraryIssueDao
import app.navigation.AppNavigator
import app.presenter.injection.generic.ResultsListView
import app.presenter.injection.generic.SearchResultsView
import app.story.model.StoryView
import dagger.Module
import dagger.Provides
import search.presenter.SearchItemsPresenter

/**
 * Dagger module that provides all the dependencies related to Publications Search page.
 *
 */
@Module
internal class PublicationsModule2(private val view: ResultsListView<StoryView>) {
    @Provides
    fun providePublicationsPresenter(
        searchInteractor: SearchInteractor,
        navigator: AppNavigator,
        calnovoAnalyticsRepository: AnalyticsRepository,
        calnovoSdkInteractor: IssueDownloadManager,
        coroutineDispatchers: CoroutineDispatchers
    ): SearchResultsView {
        // searchStories is passed as a bound method reference, so the presenter calls search on
        // this particular interactor instance without holding the SearchInteractor type itself;
        // any function with the same signature could be passed here instead.
        return SearchItemsPresenter(
            view = view,
            searchItemsMethod = searchInteractor::searchStories,
            navigator = navigator,
            calnovoAnalyticsRepository = calnovoAnalyticsRepository,
            calnovoSdkInteractor = calnovoSdkInteractor,
            coroutineDispatchers = coroutineDispatchers
        )
    }

    @Provides
    fun provideSearchInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        configurationRepository: ConfigurationRepository
    ): SearchInteractor =
        SearchResultsInteractorImpl(
            newsstandsApiRepository = newsstandsApiRepository,
            newsstandsDatabaseRepository = newsstandsDatabaseRepository,
            configurationRepository = configurationRepository
        )
}
