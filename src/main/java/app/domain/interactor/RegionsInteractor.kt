package app.domain.interactor

import app.content.model.Region

/**
 * Region lookups for address or country pickers.
 */
interface RegionsInteractor {

    /**
     * All country regions.
     *
     * @see Region
     */
    fun countries(): Array<Region>

    /**
     * Countries keyed by their three-letter code.
     */
    fun countriesAlphaThree(): Map<String, Int>

    /**
     * All US states.
     */
    fun uSStates(): Array<Region>

    /**
     * All Canada states.
     */
    fun canadaStates(): Array<Region>

    /**
     * Country codes taken from the device.
     */
    fun getCountryCodesFromDevice(): Array<String>

}
