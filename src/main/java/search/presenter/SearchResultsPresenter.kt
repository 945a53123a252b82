/*
 * Configures the search-results screen from the interactor's search options and chooses the
 * no-results or results state from counts held by the view. configureScreen shows a single screen
 * when exactly one option comes back and all screens otherwise, then invokes the supplied callback
 * from the success branch. onResultsShown is separate and reads only the view's two counters.
 */
package search.presenter

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.Outcome
import app.domain.interactor.SearchInteractor
import app.presenter.injection.generic.SearchResultsPresenter as GenericSearchResultsPresenter
import app.presenter.injection.generic.SearchResultsView2
import app.task.base.BaseTaskRunner

class SearchResultsPresenter(
    private val view: SearchResultsView2,
    private val interactor: SearchInteractor,
    private val dispatchers: CoroutineDispatchers
) : BaseTaskRunner(), GenericSearchResultsPresenter {

    override fun configureScreen(onSuccess: () -> Unit) {
        runTask(
            task = {
                interactor.getSearchOptions()
            },
            onSuccess = {
                if (it.size == 1) {
                    if (it[0] == Outcome.Success) { // Success stands for the "publications" option
                        view.showOnlyPublications()
                    } else {
                        view.showOnlyArticles()
                    }
                } else {
                    // Zero options, or two or more, land here; an empty option list therefore
                    // shows all screens.
                    view.showAllScreens()
                }
                onSuccess?.invoke()
            },
            coroutineDispatchers = dispatchers
        )
    }

    override fun onResultsShown() {
        // No results only when both counts are 0; a single publication or a single story is enough
        // to show results.
        if (view.publicationResults == 0 && view.storiesResults == 0) {
            view.showNoResultsFound()
        } else {
            view.showResultsFound()
        }
    }

    fun getMinimumSearchLength(): Int {
        // A fixed value of 2, independent of the interactor and the view.
        return 2
    }
}
