/*
 * Wires category search: SearchInteractorImpl, built from configuration and exposed as
 * CategoryVisibility, feeds SearchCategoriesPresenter together with the view stored at
 * construction.
 */
package app.di.factory

import app.domain.interactor.CategoryVisibility
import app.domain.interactor.SearchInteractorImpl
import app.presenter.injection.CategoriesView
import app.config.model.ConfigurationRepository
import search.presenter.SearchCategoriesPresenter

class SearchModule2(val view: CategoriesView) {

    fun providesPresenter(searchInteractor: CategoryVisibility): SearchCategoriesPresenter {
        return SearchCategoriesPresenter(view, searchInteractor)
    }

    fun providesSearchInteractor(configurationRepository: ConfigurationRepository): CategoryVisibility {
        return SearchInteractorImpl(configurationRepository)
    }
}
