/*
 * Declares one presenter action, which fetches the licences of third-party libraries.
 */
package app.settings.mvp

import app.task.base.TaskCanceller

interface ThirdPartyLicensesPresenter : TaskCanceller {
    fun getThirdPartyLibrariesLicense()
}
