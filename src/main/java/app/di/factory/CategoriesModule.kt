/*
 * Builds the categories screen's presenter around the view passed to the module. The presenter
 * takes a CategoriesInteractor provided here, which is assembled from CatalogApi, LibraryIssueDao
 * and a CategoriesMapper also provided here. None of the bindings carries a scope, so each
 * injection creates fresh objects.
 */
package app.di.factory

import app.categories.view.CategoriesView
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.domain.interactor.CategoriesInteractor
import app.domain.interactor.CategoriesInteractorImpl
import app.entitlement.repository.CatalogApi
import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper
import app.navigation.AppNavigator
import dagger.Module
import dagger.Provides
import search.presenter.CategoriesPresenter

@Module
class CategoriesModule(private val view: CategoriesView){

    @Provides
    internal fun provideCategoriesPresenter(
        categoriesInteractor: CategoriesInteractor,
        navigator: AppNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): CategoriesPresenter {
        // The view from the module constructor is passed first, so the presenter is tied to the
        // one view this module was made for.
        return CategoriesPresenter(view, categoriesInteractor, navigator, coroutineDispatchers)
    }

    @Provides
    internal fun provideCategoriesInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        categoriesMapper: CategoriesMapper
    ): CategoriesInteractor =
        CategoriesInteractorImpl(newsstandsApiRepository, newsstandsDatabaseRepository, categoriesMapper)

    /**
     * The mapper takes no dependencies and is unscoped, so every interactor gets its own new
     * CategoriesMapper.
     */
    @Provides
    internal fun providesCategoriesMapper(): CategoriesMapper = CategoriesMapper()
}
