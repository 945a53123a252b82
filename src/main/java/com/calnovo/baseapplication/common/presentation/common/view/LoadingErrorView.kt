/*
 * Extends BaseView with callbacks for forbidden-download, network and unexpected errors, and for
 * hiding loading.
 */
package com.calnovo.baseapplication.common.presentation.common.view

interface LoadingErrorView : BaseView {

    fun showForbiddenDownloadError(errorTitle: Int, errorMessage: Int)

    fun onNetworkError()

    fun onUnexpectedError()

    fun hideLoading()

    fun hide()
}
