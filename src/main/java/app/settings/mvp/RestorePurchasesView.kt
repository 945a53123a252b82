/*
 * Declares the restore-purchases screen: a Google account chooser, completion, an unexpected error
 * and hiding the loading indicator.
 */
package app.settings.mvp

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface RestorePurchasesView : BaseView {

    val sourceScreen: String

    fun showGoogleAccountsChooser()

    fun onRestorePurchasesCompleted()

    fun onUnexpectedError()

    fun hideLoading()
}
