/*
 * Sends analytics events for payment-method screens and deletes a stored payment profile. Deletion
 * goes through the payment API held by BasePaymentInteractorImpl, which also receives the user,
 * configuration and country dependencies. On success it clears the locally stored profile country
 * and state codes in PaymentProfileStore and then records the deletion as an analytics action.
 * Both events key their parameters by string resource ids.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.data.dao.UserDao
import app.entitlement.repository.PaymentApi
import app.locale.data.CountryData
import com.audiencemedia.app501.R
import app.domain.interactor.PaymentDataSource as PaymentSummaryInteractor

class PaymentSummaryInteractorImpl(
    commerceApiRepository: PaymentApi,
    authenticationDatabaseRepository: UserDao,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val paymentInfoStorageInteractor: PaymentProfileStore,
    configurationRepository: ConfigurationRepository,
    regionsRepository: CountryData,
    regionsPageSize: Int
) : BasePaymentInteractorImpl(
    commerceApiRepository,
    authenticationDatabaseRepository,
    configurationRepository,
    regionsRepository,
    regionsPageSize
), PaymentSummaryInteractor {

    /**
     * Reports the edit click with two parameters, the payment method type and the screen it came
     * from, keyed by their resource ids.
     */
    override fun trackClickEditPaymentMethod(sourceScreen: String, paymentProfileType: String) {
        val analyticsParams = SparseArray<String>(1)
        analyticsParams.put(R.string.an_param_payment_method_type, paymentProfileType)
        analyticsParams.put(R.string.an_param_source_screen, sourceScreen)

        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_edit_payment_method,
            analyticsParams
        )
    }

    /**
     * Returns the API's result, so false means nothing local was changed and no analytics event
     * was sent.
     */
    override suspend fun deletePaymentInformation(profileId: Long, paymentMethod: String): Boolean {
        if (commerceApiRepository.deletePaymentProfile(profileId)) {
            // Clearing the stored country and state codes happens only after the API confirms
            // deletion, so a failed call leaves them intact for the still-existing profile.
            paymentInfoStorageInteractor.removeUserPaymentProfileCountryAndStateCode()
            val analyticsParams = SparseArray<String>(1)
            analyticsParams.put(R.string.an_param_payment_method_type, paymentMethod)
            calnovoAnalyticsRepository.trackAction(
                R.string.an_action_delete_payment_method,
                analyticsParams
            )
            return true
        }
        return false
    }
}
