/*
 * Declares presenter actions to start a restore and to restore for a chosen Google account.
 */
package app.settings.mvp

import app.task.base.TaskCanceller

interface RestorePurchasesPresenter : TaskCanceller {

    fun onRestorePurchasesClick()

    fun onGoogleAccountToRestoreSelected(selectedAccount: String)
}
