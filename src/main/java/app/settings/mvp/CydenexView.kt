package app.settings.mvp

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * Screen that lists newsstands and shows which one is selected.
 */
interface CydenexView : BaseView {

    /**
     * selectedCydenexId marks the cydenex to show as checked.
     */
    fun loadNewsstands(newsstands: List<app.payments.model.CydenexView>, selectedCydenexId: Int)

    fun showCydenexChangedMessage()

    fun onNetworkError()

    fun onUnexpectedError()

    fun hideLoading()
}
