/*
 * Reads third-party license texts and their names from two string-array resources, with no
 * caching, so each call re-reads the resource.
 */
package e.i.b.d.a.localization

import android.content.res.Resources
import app.locale.data.ThirdPartyLicenses
import com.audiencemedia.app501.R

class ThirdPartyLicenseProvider(
    private val resources: Resources
) : ThirdPartyLicenses {

    override suspend fun getThirdPartyLicenses(): Array<String> =
        resources.getStringArray(R.array.third_party_license_licenses)

    override suspend fun getThirdPartyNames(): Array<String> =
        resources.getStringArray(R.array.third_party_license_names)
}
