/*
 * Declares a suspend free-trial price lookup by product id and a login check.
 */
package app.domain.interactor

import app.issue.detail.PriceView

interface ProductPriceProvider {
    suspend fun getFreeTrialProductPrice(productId: Long): PriceView
    fun isUserLogged(): Boolean
}
