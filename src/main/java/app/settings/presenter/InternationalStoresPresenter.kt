/*
 * Loads the list of stores for the view and switches the current one, running each piece of work
 * through BaseTaskRunner.runTask with the injected dispatchers. loadNewsstands shows the loading
 * state, fetches the stores, sorts them with CydenexNameComparator and reads the current store. On
 * success both go to onNewsstandsLoaded; the onError callback routes a failure to
 * onNewsstandsRequestError. Both handlers hide the loading state first. Retry and swipe-to-refresh
 * repeat the same load.
 */
package app.settings.presenter

import app.content.model.Project
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.CategoriesInteractor
import app.domain.interactor.CydenexInteractor
import app.navigation.AppNavigator
import app.payments.model.CydenexView
import app.settings.mvp.CydenexView as InternationalStoresView
import app.settings.mvp.CydenexPresenter
import app.task.base.BaseTaskRunner
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import app.ui.support.isNetworkError

class InternationalStoresPresenter(
    private val view: InternationalStoresView,
    private val interactor: CydenexInteractor,
    private val navigator: AppNavigator,
    private val newsstandsConverter: NewsstandsConverter,
    private val categoriesInteractor: CategoriesInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), CydenexPresenter {

    /**
     * The current store reaches the view only as its id, passed alongside the converted list.
     */
    private fun onNewsstandsLoaded(projects: List<Project>, currentCydenex: Project) {
        view.hideLoading()
        val cydenexViewList = newsstandsConverter.mapToView(projects)
        view.loadNewsstands(
            cydenexViewList, currentCydenex.id
        )
    }

    /**
     * isNetworkError decides which of the two view error callbacks is used.
     */
    private fun onNewsstandsRequestError(error: Throwable) {
        view.hideLoading()
        if (error.isNetworkError()) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }

    /**
     * Maps the chosen view item back to a model, changes the current store, then refreshes
     * categories. The success message is set as the onSuccess callback, after both steps in the
     * task. No onError is passed, so a failure here is handled by whatever runTask does by
     * default.
     */
    override fun changeCydenex(cydenexView: CydenexView) {
        runTask(
            task = {
                val cydenexInfo = newsstandsConverter.mapToModel(cydenexView)
                interactor.changeCydenex(cydenexInfo)
                categoriesInteractor.refreshCategories()
            },
            onSuccess = {
                view.showCydenexChangedMessage()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Unlike changeCydenex, this shows a loading state before the task starts. The stores and the
     * current store leave the task as one Pair, which onSuccess unpacks as first and second.
     */
    override fun loadNewsstands() {
        view.showLoading()
        runTask(
            task = {
                val projects = interactor.getNewsstands()
                val projectsSorted = projects.sortedWith(CydenexNameComparator())
                val currentCydenex = interactor.getCurrentCydenex()
                projectsSorted to currentCydenex
            },
            onSuccess = {
                onNewsstandsLoaded(it.first, it.second)
            },
            coroutineDispatchers = coroutineDispatchers,
            onError = {
                onNewsstandsRequestError(it)
            }
        )
    }

    override fun onClickExplore() {
        navigator.navigateToHomeAndSelectShopTab(1012)
    }

    fun onClickRetryButton() {
        loadNewsstands()
    }

    override fun onSwipedToRefresh() {
        loadNewsstands()
    }
}
