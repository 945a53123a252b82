package app.domain.interactor

import app.billing.google.GoogleBillingRepository
import app.catalog.dto.DeviceDto
import app.dto.GooglePurchaseDto
import app.dto.GoogleRestorePurchaseDto
import app.dto.GoogleRestorePurchasesDto
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.UserApi
import app.user.repository.UserManagerRepository

class GoogleInAppPurchaseInteractorImpl(
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val authenticationApiRepository: UserApi,
    private val googleIapRepository: GoogleBillingRepository,
    private val userManagerRepository: UserManagerRepository,
    private val commerceApiRepository: PaymentApi
) : GoogleInAppPurchaseInteractor {

    private suspend fun createDeviceId(udid: String): DeviceDto =
        authenticationApiRepository.createZenithAccountId(udid)

    override suspend fun getDeviceId(udid: String): Long =
        getDevicesList(udid).run {
            // Reuses an existing device whose udid matches; otherwise a new one is created, so
            // repeated calls should not duplicate devices.
            if (isNotEmpty() && any { it.udid == udid })
                first { it.udid == udid }.id
            else
                createDeviceId(udid).id
        }

    //region Restore
    private suspend fun getDevicesList(udid: String) =
        authenticationApiRepository.getZenithAccountId(udid)

    private suspend fun getPurchasesList(type: String) =
        googleIapRepository.requestPurchasesList(type)

    override suspend fun restorePurchases(userId: Long) {
        // Both purchase types are fetched before anything is sent, so restore covers one-off items
        // and subscriptions together.
        val inAppPurchases = getPurchasesList("inapp")
        val availableSubscriptions = getPurchasesList("subs")

        ArrayList<GooglePurchaseDto>().run {
            addAll(inAppPurchases)
            addAll(availableSubscriptions)

            // With no purchases nothing reaches the payment API.
            if (isNotEmpty()) {
                val items = map {
                    GoogleRestorePurchaseDto(
                        it.productId,
                        it.purchaseToken,
                        it.transactedDate
                    )
                }

                // The country code is looked up from userFirstName, and the result is sent as
                // currencyCode.
                val countryCode = countryCurrencyInteractor.getCountryCode(userManagerRepository.userFirstName)

                // Fields are fixed per call: restore is 1, order and database ids are 0, version
                // is 1; only user, receipt, currency and items vary.
                commerceApiRepository.restoreGooglePurchases(GoogleRestorePurchasesDto(
                    userId,
                    restore = 1,
                    zenithOrderId = 0,
                    databaseId = 0,
                    receipt = userManagerRepository.cydenexId,
                    currencyCode = countryCode,
                    applicationVersion = 1,
                    lineItems = items
                ))
            } else {
                // This Throwable is created, not thrown, so an empty restore returns normally.
                Throwable("No issues to restore")
            }
        }
    }
    //endregion
}
