/*
 * Fetches a user's payment profile from the payment API, maps it to PaymentMethod views, keeps the
 * first entry and fills in its country and state names from region data. It also forwards
 * Braintree token requests with the constructor's projectId, and reads the current user from the
 * DAO.
 */
package app.domain.interactor

import app.config.model.ConfigurationRepository
import app.coroutine.retryIO
import app.data.dao.UserDao
import app.entitlement.repository.PaymentApi
import app.locale.data.CountryData
import app.payments.model.PaymentMethod
import app.payments.model.UserPaymentProfileMapper
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.common.domain.exception.CalnovoErrorType

abstract class BasePaymentInteractorImpl(
    protected val commerceApiRepository: PaymentApi,
    private val authenticationDatabaseRepository: UserDao,
    private val configurationRepository: ConfigurationRepository,
    private val regionsRepository: CountryData,
    private val projectId: Int
) : BrainTreeTokenService {

    open suspend fun getUserPaymentProfile(userId: Long) =
        if (configurationRepository.isLoginRequired()) {
            // The configuration check comes first, so when login is required no API call is made.
            throw CalnovoErrorType.ConfigurationError("Google IAP is supported")
        } else {
            // The whole chain runs inside the retryIO block, including the mapping and the region
            // lookups, not just the API call.
            retryIO {
                commerceApiRepository.getUserPaymentProfile(userId)
                    .let { UserPaymentProfileMapper.convertUserPaymentProfileDtoToView(it) }
                    .let { getUserPaymentProfileViewFrom(it) }
                    .let { addCountryNameAndStateName(it) }
            }
        }

    /**
     * The projectId given at construction goes into every token request, and only the token field
     * of the response is returned.
     */
    override suspend fun getBrainTreeToken(userId: Long, customerID: String?, countryCode: String?) =
        commerceApiRepository.getBraintreeToken(userId, projectId, customerID, countryCode).token

    private fun addCountryNameAndStateName(userPaymentProfile: PaymentMethod): PaymentMethod {
        // Names are looked up only for a valid profile; otherwise the profile is returned as is,
        // with its name fields untouched.
        if (userPaymentProfile.isValid()) {
            userPaymentProfile.countryName = regionsRepository.getCountryName(userPaymentProfile.countryCode)
            userPaymentProfile.stateName =
                regionsRepository.getStateName(userPaymentProfile.provinceCode, userPaymentProfile.countryCode)
        }
        return userPaymentProfile
    }

    /**
     * A null or empty list yields a new default PaymentMethod, so callers always get an object.
     * With several entries only index 0 is kept, so [a, b] gives a.
     */
    private fun getUserPaymentProfileViewFrom(userPaymentProfile: List<PaymentMethod>?) = if (userPaymentProfile == null || userPaymentProfile.isEmpty()) {
        PaymentMethod()
    } else {
        userPaymentProfile[0]
    }

    open suspend fun getCurrentUser(): UserTable = authenticationDatabaseRepository.getCurrentUser()
}
