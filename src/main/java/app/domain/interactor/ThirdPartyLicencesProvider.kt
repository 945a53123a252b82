/*
 * Suspending source of third-party licence entries, returned as a mutable ArrayList.
 */
package app.domain.interactor

import app.payments.model.ThirdPartyLicenseItem
import java.util.ArrayList

interface ThirdPartyLicencesProvider {
    suspend fun getThirdPartyLicences(): ArrayList<ThirdPartyLicenseItem>
}
