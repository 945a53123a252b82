/*
 * Resolves the country and province to store for the user's payment profile. The catalog API's
 * first matching entry wins, and the given codes are kept when the match list is empty or the
 * lookup throws. savePaymentProfileMatchedCountry wraps that step behind a push-enabled check and
 * resets the user afterwards.
 */
package app.domain.interactor

import app.entitlement.repository.CatalogApi
import app.user.repository.UserManagerRepository
import app.domain.interactor.PaymentProfileCountryRepository as PaymentProfileMatchCountryInteractor

class PaymentProfileMatchCountryInteractorImpl2 constructor(
    private val newsstandsApiRepository: CatalogApi,
    private val paymentInfoStorageInteractor: PaymentProfileStore,
    private val userManagerRepository: UserManagerRepository
) :
    PaymentProfileMatchCountryInteractor {

    override suspend fun overridePaymentProfileMatchedCountry(countryCode: String, provinceCode: String?) {
        val country: CountryData = try {
            val matchedPaymentProfileCountryCodeList = newsstandsApiRepository.checkMatchCountry(countryCode)
            // Entries after the first are ignored, and an empty list stores the given country and
            // province unchanged.
            if (matchedPaymentProfileCountryCodeList.isNotEmpty()) {
                val userPaymentProfileDto = matchedPaymentProfileCountryCodeList[0]
                CountryData(userPaymentProfileDto.countryCode, userPaymentProfileDto.provinceCode)
            } else {
                CountryData(countryCode, provinceCode)
            }
        } catch (e: java.lang.Exception) {
            CountryData(countryCode, provinceCode)
        }

        paymentInfoStorageInteractor.storeUserPaymentProfileCountryAndStateCode(country.countryCode, country.provinceCode)
    }

    override suspend fun savePaymentProfileMatchedCountry(
        countryCode: String,
        provinceCode: String?
    ) {
        // An empty country code, or push being enabled, skips both the store and the user reset.
        if (countryCode.isNotEmpty() && !userManagerRepository.isPushEnabled()) {
            overridePaymentProfileMatchedCountry(countryCode, provinceCode)
            userManagerRepository.resetUser()
        }
    }
}
