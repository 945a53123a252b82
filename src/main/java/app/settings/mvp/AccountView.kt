/*
 * Declares what the account screen shows and does: email, user id, name, password-change action,
 * logout steps and errors. stopLibrarySync returns a Boolean, and getViewContext returns an
 * Android Context.
 */
package app.settings.mvp

import android.content.Context
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface AccountView : BaseView {
    fun showEmail(email: String)
    fun showUserId(userId: String)
    fun showUserName(userName: String)
    fun showChangePasswordAction()
    fun stopLibrarySync(): Boolean
    fun gigyaLogout()
    fun onLogoutSucceed()
    fun hideChangePasswordAction()
    fun hideLoading()
    fun getViewContext(): Context
    fun showError(error: Throwable)
}
