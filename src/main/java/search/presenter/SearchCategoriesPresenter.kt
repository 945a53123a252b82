/*
 * Asks the category-visibility interactor whether categories should appear, then shows either the
 * categories, with the animate flag passed through, or the empty view.
 */
package search.presenter

import app.domain.interactor.CategoryVisibility
import app.presenter.injection.CategoriesView as SearchCategoriesView
import app.task.base.BaseTaskRunner

class SearchCategoriesPresenter(private val view: SearchCategoriesView, private val searchInteractor: CategoryVisibility) : BaseTaskRunner() {

    fun shouldShowCategories(animate: Boolean) {
        if (searchInteractor.shouldShowCategories()) {
            view.showCategories(animate)
        } else {
            view.showEmptyView()
        }
    }
}
