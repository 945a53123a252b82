/*
 * Declares suspending save and override operations for a payment profile's matched country, with
 * an optional province.
 */
package app.domain.interactor

interface PaymentProfileCountryRepository {
    suspend fun savePaymentProfileMatchedCountry(countryCode: String, provinceCode: String?)
    suspend fun overridePaymentProfileMatchedCountry(countryCode: String, provinceCode: String?)
}
