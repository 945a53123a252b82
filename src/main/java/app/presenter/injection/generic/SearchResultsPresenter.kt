/*
 * Presenter contract for search result screens that can also cancel tasks.
 */
package app.presenter.injection.generic

import app.task.base.TaskCanceller

interface SearchResultsPresenter : TaskCanceller {

    fun configureScreen(onConfigured: () -> Unit)

    fun onResultsShown()
}
