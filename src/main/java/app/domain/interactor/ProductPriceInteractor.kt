/*
 * Looks up product prices, with country and code defaulting to empty strings, and free-trial
 * prices by store id.
 */
package app.domain.interactor

import app.issue.detail.PriceView

interface ProductPriceInteractor {
    suspend fun getProductPrice(productId: Long, productType: String, countryCode: String = "", mCode: String = ""): PriceView?
    suspend fun getFreeTrialProductPrice(storeId: Long): PriceView
}
