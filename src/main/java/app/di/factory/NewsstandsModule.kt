/*
 * Wires the issue-filtering screen around one RestoredFiltersView, which is handed out as-is and
 * also passed into a FilterIssuesPresenter bound as FilterOptionsView. The catalog API and
 * library-issue DAO feed both the categories interactor and the newsstands interactor, each with
 * its own mapper, and the presenter combines the two.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.domain.interactor.CategoriesInteractor
import app.domain.interactor.CategoriesInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.CydenexInteractor
import app.domain.interactor.NewsstandsInteractorImpl
import app.entitlement.repository.CatalogApi
import app.issue.presenter.FilterIssuesPresenter
import app.issue.view.FilterOptionsView
import app.issue.view.RestoredFiltersView
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper
import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper
import dagger.Module
import dagger.Provides

@Module
class NewsstandsModule(private val view: RestoredFiltersView) {

    @Provides
    internal fun provideCategoriesInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        categoriesMapper: CategoriesMapper
    ): CategoriesInteractor {
        return CategoriesInteractorImpl(
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            categoriesMapper
        )
    }

    /**
     * Binds the constructor's view under RestoredFiltersView; the presenter provider reads the
     * field directly, not this binding.
     */
    @Provides
    internal fun provideFilterIssuesDialogFragment() = view

    @Provides
    internal fun provideFilterIssuesPresenter(
        newsstandsInteractor: CydenexInteractor,
        categoriesInteractor: CategoriesInteractor,
        resourcesRepository: ResourcesRepository,
        dispatchers: CoroutineDispatchers
    ): FilterOptionsView {
        // The presenter is bound under the FilterOptionsView interface, and the view it receives
        // is the same instance the module was built with.
        return FilterIssuesPresenter(
            view,
            newsstandsInteractor,
            categoriesInteractor,
            resourcesRepository,
            dispatchers
        )
    }

    /**
     * Unscoped, so every injection gets a new mapper; the same holds for providesCategoriesMapper.
     */
    @Provides
    internal fun provideLanguageMapper(): LanguageMapper {
        return LanguageMapper()
    }

    /**
     * Combines catalog API, local issues, download manager, analytics and user repository, mapping
     * languages through the mapper above.
     */
    @Provides
    internal fun provideNewsstandsInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        userManagerRepository: UserManagerRepository,
        languageMapper: LanguageMapper
    ): CydenexInteractor {
        return NewsstandsInteractorImpl(
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            userManagerRepository,
            languageMapper
        )
    }

    @Provides
    internal fun providesCategoriesMapper(): CategoriesMapper {
        return CategoriesMapper()
    }
}
