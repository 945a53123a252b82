/*
 * Maps country codes and US or Canadian state codes to display names. It finds the code's index in
 * one string-array resource and reads the same index from a parallel names array, so each code
 * array and its names array must keep the same length and order. It also exposes those raw arrays
 * and the device's current locale country.
 */
package e.i.b.d.a.localization

import android.content.res.Resources
import android.os.Build
import app.locale.data.CountryData
import com.audiencemedia.app501.R

class ResourcesLocationProvider(
    private val resources: Resources
) : CountryData {

    /**
     * An unknown code gives index -1, and the method then throws a Throwable rather than returning
     * null.
     */
    override fun getCountryName(countryCode: String) = with(resources) {
        getStringArray(R.array.countries_code).indexOf(countryCode).let {
            if (it > -1) getStringArray(R.array.countries)[it] else throw Throwable("Country not found")
        }
    }

    /**
     * An empty state code returns an empty string. A country other than US or CA, or a state code
     * missing from that country's array, yields null and throws.
     */
    override fun getStateName(stateCode: String, countryCode: String): String =
        if (stateCode.isEmpty()) ""
        else with(resources) {
            when (countryCode) {
                "US" -> getStateNameString(stateCode, R.array.us_states_code, R.array.us_states)
                "CA" -> getStateNameString(stateCode, R.array.ca_states_code, R.array.ca_states)
                else -> null
            }
        } ?: throw Throwable("State $stateCode ($countryCode) not found")

    private fun getStateNameString(stateCode: String, codesResId: Int, statesResId: Int) =
        resources.getStringArray(codesResId).indexOf(stateCode).let {
            if (it > -1) resources.getStringArray(statesResId)[it] else null
        }

    override val usStatesCodes: Array<String>
        get() = resources.getStringArray(R.array.us_states_code)

    override val usStatesNames: Array<String>
        get() = resources.getStringArray(R.array.us_states)

    override val canadaStatesCodes: Array<String>
        get() = resources.getStringArray(R.array.ca_states_code)

    override val canadaStatesNames: Array<String>
        get() = resources.getStringArray(R.array.ca_states)

    override val countryCodes: Array<String>
        get() = resources.getStringArray(R.array.countries_code)

    override val countryCodesAlphaThree: Array<String>
        get() = resources.getStringArray(R.array.country_codes_alpha_3)

    /**
     * Wraps the primary locale's country in a one-element array. On API 24 and above, that is the
     * first entry of the locale list.
     */
    override val countryCodesFromDevice: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0].country
        } else {
            resources.configuration.locale.country
        }.let { arrayOf(it) }

    override val countryNames: Array<String>
        get() = resources.getStringArray(R.array.countries)
}
