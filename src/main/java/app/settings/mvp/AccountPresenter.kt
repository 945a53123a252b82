/*
 * Declares the account screen's presenter actions: user information, password change and logout.
 */
package app.settings.mvp

import app.task.base.TaskCanceller

interface AccountPresenter : TaskCanceller {
    fun getUserInformation()
    fun clickOnChangePassword()
    fun clickOnLogout()
}
