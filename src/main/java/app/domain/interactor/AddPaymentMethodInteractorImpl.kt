/*
 * Adds a payment profile through the payment API, records an analytics click for it, then passes
 * its country and province codes to the country-matching repository before returning the new
 * profile. The API client, user store, configuration and region data are handed to
 * BasePaymentInteractorImpl, and this class keeps only analytics and country matching as its own.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.catalog.dto.PaymentMethod
import app.catalog.dto.PaymentRequest
import app.config.model.ConfigurationRepository
import app.data.dao.UserDao
import app.entitlement.repository.PaymentApi
import app.locale.data.CountryData as RegionsRepository
import com.audiencemedia.app501.R
import app.domain.interactor.PaymentProfileCountryRepository as PaymentProfileMatchCountryInteractor

class AddPaymentMethodInteractorImpl(
    commerceApiRepository: PaymentApi,
    authenticationDatabaseRepository: UserDao,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val paymentProfileMatchCountryInteractor: PaymentProfileMatchCountryInteractor,
    configurationRepository: ConfigurationRepository,
    regionsRepository: RegionsRepository,
    mode: Int
) : BasePaymentInteractorImpl(
    commerceApiRepository,
    authenticationDatabaseRepository,
    configurationRepository,
    regionsRepository,
    mode
), PaymentProfileRepository {

    @Suppress("MagicNumber")
    private fun trackActionPaymentMethod(paymentMethod: PaymentMethod, eventId: Int, sourceScreen: String) {
        // Uses the provider as the method label when the API left the type null.
        val paymentMethodType = paymentMethod.type ?: paymentMethod.provider
        val properties = SparseArray<String>(1)
        properties.put(R.string.an_param_payment_method_type, paymentMethodType)
        properties.put(R.string.an_param_source_screen, sourceScreen)
        // Both parameters are keyed by string resource ids, and the caller's eventId selects the
        // click event.
        calnovoAnalyticsRepository.trackClick(eventId, properties)
    }

    override suspend fun addPaymentProfile(
        paymentRequest: PaymentRequest,
        eventId: Int,
        sourceScreen: String
    ): PaymentMethod {
        val userPaymentProfileDto = commerceApiRepository.addUserPaymentProfile(paymentRequest)
        // Tracking runs before the country check, so the click is recorded even when the call then
        // throws for a missing country code.
        trackActionPaymentMethod(userPaymentProfileDto, eventId, sourceScreen)
        if (userPaymentProfileDto.countryCode == null) {
            throw Throwable("Unexpected error when adding payment profile. CountryCode is null")
        } else {
            // The province code may be null here, and only the country code is required to reach
            // this step.
            paymentProfileMatchCountryInteractor.overridePaymentProfileMatchedCountry(
                userPaymentProfileDto.countryCode, userPaymentProfileDto.provinceCode
            )
            return userPaymentProfileDto
        }
    }
}
