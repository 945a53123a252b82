/*
 * Builds third-party license entries by pairing, index by index, the name and license arrays read
 * from the repository.
 */
package app.domain.interactor

import app.locale.data.ThirdPartyLicenses
import app.payments.model.ThirdPartyLicenseItem

class ThirdPartyLicenseInteractorImpl(
    private val thirdPartyLicenseRepository: ThirdPartyLicenses
) : ThirdPartyLicencesProvider {

    private fun mapThirdPartyLicenseItems(
        names: Array<String>,
        licenses: Array<String>
    ): ArrayList<ThirdPartyLicenseItem> =
        if (names.size != licenses.size) {
            arrayListOf()
        } else {

            val licenseArray: ArrayList<ThirdPartyLicenseItem> = arrayListOf()

            for (i in names.indices) {
                licenseArray.add(
                    ThirdPartyLicenseItem(names[i], licenses[i])
                )
            }

            licenseArray
        }

    override suspend fun getThirdPartyLicences(): ArrayList<ThirdPartyLicenseItem> {

        return mapThirdPartyLicenseItems(
            names = thirdPartyLicenseRepository.getThirdPartyNames(),
            licenses = thirdPartyLicenseRepository.getThirdPartyLicenses()
        )
    }
}
