/*
 * Wires the international store screen. The presenter takes the view this module was built with,
 * plus a newsstands interactor and a categories interactor built here. The navigator, converter
 * and dispatchers come from the wider graph. Both interactors share the catalogue API and the
 * library issue DAO, while each gets its own mapper from this module. NewsstandsInteractor in
 * these signatures is an import alias, so the binding key is the aliased interface.
 */
package app.di.factory

import app.domain.interactor.CategoriesInteractor
import app.domain.interactor.CategoriesInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.CydenexInteractor as NewsstandsInteractor
import app.domain.interactor.NewsstandsInteractorImpl
import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.navigation.AppNavigator
import app.settings.mvp.CydenexPresenter
import app.settings.mvp.CydenexView
import app.settings.presenter.InternationalStoresPresenter
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper
import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import dagger.Module
import dagger.Provides

/**
 * Built per screen with its CydenexView. All bindings are activity-scoped, so the presenter,
 * both interactors and the mappers are single instances for that activity.
 */
@ActivityScope
@Module
internal class InternationalStoreModule(private val view: CydenexView) {

    /**
     * Builds the categories interactor from the API, the DAO and the CategoriesMapper provided
     * below.
     */
    @ActivityScope
    @Provides
    internal fun provideCategoriesInteractor(newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        categoriesMapper: CategoriesMapper): CategoriesInteractor =
            CategoriesInteractorImpl(newsstandsApiRepository, newsstandsDatabaseRepository, categoriesMapper)

    @ActivityScope
    @Provides
    internal fun provideCategoriesMapper(): CategoriesMapper = CategoriesMapper()

    @ActivityScope
    @Provides
    internal fun provideInternationalStorePresenter(view: CydenexView,
        newsstandsInteractor: NewsstandsInteractor,
        navigator: AppNavigator,
        newsstandsConverter: NewsstandsConverter,
        categoriesInteractor: CategoriesInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): CydenexPresenter =
        InternationalStoresPresenter(view, newsstandsInteractor,
            navigator, newsstandsConverter, categoriesInteractor, coroutineDispatchers)

    @ActivityScope
    @Provides
    internal fun provideInternationalStoreView(): CydenexView = view

    @ActivityScope
    @Provides
    internal fun provideLanguageMapper(): LanguageMapper = LanguageMapper()

    /**
     * The IssueDownloadManager, analytics and user manager come from elsewhere in the graph; the
     * LanguageMapper comes from this module.
     */
    @ActivityScope
    @Provides
    internal fun provideNewsstandsInteractor(newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        userManagerRepository: UserManagerRepository,
        languageMapper: LanguageMapper): NewsstandsInteractor =
            NewsstandsInteractorImpl(newsstandsApiRepository, newsstandsDatabaseRepository,
                calnovoSdkInteractor, calnovoAnalyticsRepository, userManagerRepository, languageMapper)
}
