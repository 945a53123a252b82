/*
 * Generic view contract for a list of T: results, end of loading, two error kinds, clearing the
 * empty view.
 */
package app.presenter.injection.generic

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface ResultsListView<T> : BaseView {
    fun showSearchResults(items: List<T>)
    fun hideLoading()
    fun onUnexpectedError()
    fun onNetworkError()
    fun hideEmptyView()
}
