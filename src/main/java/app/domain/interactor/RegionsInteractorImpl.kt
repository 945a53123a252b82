/*
 * Builds Region arrays for countries, Canadian states and US states by pairing name and code
 * arrays from CountryData by index. It also indexes alpha-three country codes by their array
 * position and passes device country codes through unchanged.
 */
package app.domain.interactor

import app.content.model.Region
import app.locale.data.CountryData

class RegionsInteractorImpl(private val regionsRepository: CountryData) : RegionsInteractor {

    override fun countries(): Array<Region> {
        return mapRegions(
            regionsRepository.countryNames,
            regionsRepository.countryCodes
        )
    }

    override fun countriesAlphaThree(): Map<String, Int> {
        return getCountriesAlphaThree(regionsRepository.countryCodesAlphaThree)
    }

    override fun canadaStates(): Array<Region> {
        return mapRegions(
            regionsRepository.canadaStatesNames,
            regionsRepository.canadaStatesCodes
        )
    }

    override fun uSStates(): Array<Region> {
        return mapRegions(
            regionsRepository.usStatesNames,
            regionsRepository.usStatesCodes
        )
    }

    override fun getCountryCodesFromDevice(): Array<String> =
        regionsRepository.countryCodesFromDevice

    /**
     * Each code maps to its position in the array; with duplicate codes the later index overwrites
     * the earlier, so ["X","Y","X"] yields X→2 and Y→1.
     */
    private fun getCountriesAlphaThree(alphaThreeCode: Array<String>): Map<String, Int> {
        val mapAlphaThreeToRegionInt = hashMapOf<String, Int>()

        alphaThreeCode.toList().forEachIndexed { index, _ ->
            mapAlphaThreeToRegionInt[alphaThreeCode[index]] = index
        }
        return mapAlphaThreeToRegionInt
    }

    private fun mapRegions(names: Array<String>, code: Array<String>): Array<Region> {
        val regionsListLength = names.size
        // Names and codes are paired by position, so unequal lengths give an empty array rather
        // than partial data; for example, three names with two codes returns no regions.
        if (regionsListLength != code.size) return emptyArray()
        val regionsList = mutableListOf<Region>()
        for (index in 0 until regionsListLength) {
            regionsList.add(Region(name = names[index], code = code[index]))
        }
        return regionsList.toTypedArray()
    }
}
