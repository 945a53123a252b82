package app.issue.presenter

import app.payments.model.PaymentMethod

/**
 * PaymentProfileHandler class, handles the retrieved payment profile: adds it to the model and shows
 * its payment and billing info.
 */
internal class PaymentProfileHandler(
    private val presenter: PurchaseConfirmationPresenter,
    private val updatePrice: Boolean
) : (PaymentMethod) -> Unit {

    /**
     * Profile, billing and validation data are shown synchronously; the block passed to
     * addPaymentInfoToModel may run later, once the currency is known.
     */
    override fun invoke(it: PaymentMethod) {
        presenter.addPaymentInfoToModel(it) { countryCode, stateCode, currencyCode ->
            presenter.productPurchaseView = presenter.view.productPurchaseView
            presenter.countryCode = countryCode
            if (updatePrice) {
                // The price is recomputed only when requested, and before product info is shown so
                // it displays the updated price.
                presenter.updatePrice(countryCode, stateCode)
            }
            presenter.showProductInfo(countryCode)
            presenter.getUserPaymentToken(currencyCode)
        }
        presenter.showPaymentProfile(it)
        presenter.showBillingInfo(it)
        presenter.fillPaymentValidationData(it)
    }
}
