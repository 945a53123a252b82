package app.issue.presenter

import app.catalog.dto.OrderResponseDto
import app.issue.detail.ProductPurchaseView

/**
 * MakePurchaseAction class, makes the purchase of the given product with its price,
 * its coupon and the provided nonce.
 *
 * @param product a ProductPurchaseView object used to get the product id, the price and the coupon.
 * @param presenter PurchaseConfirmationPresenter instantiation for access to the purchase interactor and the coupon.
 * @param purchaseNonce a String object sent along with the purchase.
 */
internal class MakePurchaseAction(
    private val product: ProductPurchaseView,
    private val presenter: PurchaseConfirmationPresenter,
    private val purchaseNonce: String?
) : suspend () -> OrderResponseDto {

    /**
     * Throws NullPointerException if the product has no price or the price has no id; the call
     * never reaches the interactor then.
     */
    override suspend fun invoke(): OrderResponseDto = presenter.purchaseInteractor.makePurchase(
        product.productId,
        product.price?.id!!,
        presenter.getCoupon(product),
        purchaseNonce
    )
}
