/*
 * Declares the callbacks a table-of-contents screen receives: the loaded TOC, loading and progress
 * toggles, and network, unexpected and forbidden-download errors.
 */
package app.issue.view

import app.content.model.IssueToc
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface TocView : BaseView {

    fun showTocList(issueToc: IssueToc)

    fun hideLoading()

    fun onNetworkError()

    fun hideProgressLoading()

    fun showProgressLoading()

    fun onUnexpectedError()

    fun showForbiddenDownloadError(fallbackErrorType: Int, fallbackErrorTextResources: Int)
}
