package app.issue.presenter

import app.entitlement.subscription.SubscriptionValidationState
import app.issue.detail.SubscriptionView

/**
 * SubscriptionStateHandler class handles the obtained subscription state: unless it is granted, the
 * subscription option is selected; the loading is hidden in any case.
 */
internal class SubscriptionStateHandler(
    private val subscription: SubscriptionView, private val presenter: SubscriptionModesDialogPresenter
) : (SubscriptionValidationState) -> Unit {

    override fun invoke(subscriptionState: SubscriptionValidationState) {
        // A granted state means the user already holds the subscription, so the option is not
        // selected again.
        if (subscriptionState !is SubscriptionValidationState.GrantedState) {
            presenter.onClickMagazineMultiSubscriptionDialogOption(
                subscription.productId,
                subscription.price.sku
            )
        }
        // Loading is hidden whatever the state is.
        presenter.view.hideLoading()
    }
}
