/*
 * Declares one view call, which shows a list of third-party licence items.
 */
package app.settings.mvp

import app.payments.model.ThirdPartyLicenseItem

interface ThirdPartyLicensesView {

    fun showThirdPartyLicense(items : ArrayList<ThirdPartyLicenseItem>)
}
