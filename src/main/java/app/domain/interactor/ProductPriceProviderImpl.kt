/*
 * Implements ProductPriceProvider by pure delegation: the price comes from ProductPriceInteractor
 * and the login state from UserManagerRepository, with no caching or other logic here.
 */
package app.domain.interactor

import app.issue.detail.PriceView
import app.user.repository.UserManagerRepository

class ProductPriceProviderImpl(
    private val productPriceInteractor: ProductPriceInteractor,
    private val userManagerRepository: UserManagerRepository,
) : ProductPriceProvider {

    override suspend fun getFreeTrialProductPrice(productId: Long): PriceView =
        productPriceInteractor.getFreeTrialProductPrice(productId)

    override fun isUserLogged() = userManagerRepository.isUserLogged()
}
