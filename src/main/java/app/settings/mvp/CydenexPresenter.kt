package app.settings.mvp

import app.payments.model.CydenexView
import app.task.base.TaskCanceller

/**
 * Presenter for the cydenex picker.
 */
interface CydenexPresenter : TaskCanceller {

    fun loadNewsstands()

    fun onSwipedToRefresh()

    /**
     * Runs only when the user picks a different cydenex, because the adapter ignores taps on the
     * current one.
     */
    fun changeCydenex(cydenexSelected: CydenexView)

    fun onClickExplore()
}
