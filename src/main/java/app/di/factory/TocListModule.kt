/*
 * Wires the table-of-contents screen: the TocView passed at construction is exposed to the graph,
 * Dagger builds an IssueTocInteractor from the library issue DAO, catalog API and analytics, and
 * the presenter combines that view and interactor with the issue download manager and dispatchers.
 * Bindings are unscoped, so each presenter injection creates a new interactor.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.IssueTocInteractor
import app.domain.interactor.TocListInteractorImpl
import app.entitlement.repository.CatalogApi
import app.issue.presenter.TocListPresenter
import app.issue.view.TocPresenter2
import app.issue.view.TocView
import dagger.Module
import dagger.Provides

/**
 * Dagger module that provides all the dependencies related Toc screen.
 */
@Module
class TocListModule(val view: TocView) {

	@Provides
	fun provideView() = view

	/**
	 * Constructor arguments are positional; the DAO comes first, ahead of the API.
	 */
	@Provides
	internal fun provideTocListInteractor(
		newsstandsDatabaseRepository: LibraryIssueDao,
		newsstandsApiRepository: CatalogApi,
		calnovoAnalyticsRepository: AnalyticsRepository
	): IssueTocInteractor = TocListInteractorImpl(
		newsstandsDatabaseRepository,
		newsstandsApiRepository,
		calnovoAnalyticsRepository
	)

	@Provides
	internal fun provideTocListPresenter(
		view: TocView,
		tocListInteractor: IssueTocInteractor,
		calnovoSdkInteractor: IssueDownloadManager,
		calnovoCoroutineDispatchers: CoroutineDispatchers
	): TocPresenter2 = TocListPresenter(
		view,
		tocListInteractor,
		calnovoSdkInteractor,
		calnovoCoroutineDispatchers
	)

}
