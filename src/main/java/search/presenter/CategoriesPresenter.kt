/*
 * Loads categories through the interactor on the task runner and drives the view's loading, list
 * and error states, and passes category taps on to the navigator. loadCategories shows the loading
 * indicator first. On success the list is shown before the indicator is hidden. On failure,
 * network errors are told apart from all other errors before the indicator is hidden.
 */
package search.presenter

import app.categories.view.CategoriesView
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.CategoriesInteractor
import app.navigation.AppNavigator
import app.task.base.BaseTaskRunner
import app.ui.support.isNetworkError
class CategoriesPresenter(
    private val view: CategoriesView,
    private val categoriesInteractor: CategoriesInteractor,
    private val navigator: AppNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner() {

    /**
     * The view parameter shadows the presenter's view field and is handed unchanged to the
     * navigator.
     */
    fun clickOnCategoryItem(view: Any, categoryId: Int, categoryTitle: String) {
        navigator.navigateToCategoryIssueList(view, categoryId, categoryTitle)
    }

    fun loadCategories() {
        view.showLoadingCategories()
        runTask(
            { categoriesInteractor.getCategories() },
            onSuccess = {
                view.showCategories(it)
                view.hideLoadingCategories()
            },
            onError = {
                if (it.isNetworkError()) {
                    view.onNetworkCategoriesError()
                } else {
                    view.onUnexpectedCategoriesError()
                }
                view.hideLoadingCategories()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
