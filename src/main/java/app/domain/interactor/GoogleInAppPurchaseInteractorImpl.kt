/*
 * Resolves a numeric device id for a udid and restores Google billing purchases to the server.
 * getDeviceId reuses the id of a listed device whose udid matches, and creates a device otherwise.
 * restorePurchases fetches one-time ("inapp") and subscription ("subs") purchases and merges them.
 * It maps each purchase to its product id, token and date, then posts them with user, cydenex and
 * country data through the payment API.
 */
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
) : PurchaseRestoreInteractor {

    private suspend fun createDeviceId(udid: String): DeviceDto =
        authenticationApiRepository.createZenithAccountId(udid)

    /**
     * Example: if the list holds devices with udids a and b and udid is b, b's id is returned
     * without a create call. An empty list or no match goes to createDeviceId.
     */
    override suspend fun getDeviceId(udid: String): Long =
        getDevicesList(udid).run {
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
        // The two queries run one after the other, and in-app purchases come first in the merged
        // list, so the items keep that order.
        val inAppPurchases = getPurchasesList("inapp")
        val availableSubscriptions = getPurchasesList("subs")

        ArrayList<GooglePurchaseDto>().run {
            addAll(inAppPurchases)
            addAll(availableSubscriptions)

            // Nothing is sent to the payment API when neither query returns a purchase.
            if (isNotEmpty()) {
                val items = map {
                    GoogleRestorePurchaseDto(
                        it.productId,
                        it.purchaseToken,
                        it.transactedDate
                    )
                }

                // The country code is looked up from userFirstName, and the result is sent as
                // countryCode.
                val countryCode = countryCurrencyInteractor.getCountryCode(userManagerRepository.getUserFirstName())

                // Fields are fixed per call: source type is 1, source project and application ids
                // are 0, order group is 1; only device, cydenex, country and items vary.
                commerceApiRepository.restoreGooglePurchases(GoogleRestorePurchasesDto(
                    userId,
                    sourceType = 1,
                    sourceProjectId = 0,
                    sourceApplicationId = 0,
                    cydenexId = userManagerRepository.getCydenexId().toLong(),
                    countryCode = countryCode,
                    orderGroup = 1,
                    googlePurchases = items
                ))
            } else {
                Throwable("No issues to restore")
            }
        }
    }
    //endregion
}
