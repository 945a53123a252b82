/*
 * Routes a subscription choice by login state and by the presenter's current subscriptionState. It
 * first sets purchaseMode to SUBSCRIPTION, which GooglePurchaseUpdatedHandler reads to look up a
 * promotion type, and tracks the click before branching.
 */
package app.issue.presenter

import app.entitlement.subscription.SubscriptionValidationState

internal class SubscriptionSelectedHandler(
    private val presenter: MagazineProfilePresenter
) : Function1<String?, Unit> {

    override fun invoke(productId: String?) {
        presenter.purchaseMode = PurchaseType.SUBSCRIPTION
        presenter.trackClickSubscriptionPurchase(presenter.issueDetailView, productId)
        if (presenter.userManagerRepository.isUserLogged()) {
            // A logged-in user in GrantedState is offered the latest issue rather than a purchase.
            // Any other state goes on to selection with productId.
            when (presenter.subscriptionState) {
                is SubscriptionValidationState.GrantedState -> {
                    presenter.view.openReadLatestIssueDialog(presenter.issueDetailView)
                }

                else -> {
                    presenter.selectSubscriptionState(
                        presenter.subscriptionState,
                        productId
                    )
                }
            }
        } else {
            // For a logged-out user, AccessState requests authorization. Otherwise
            // multi-subscription issues go to selection, and single ones first pass through the
            // latest-issue warning, which then requests authorization.
            when (presenter.subscriptionState) {
                is SubscriptionValidationState.AccessState -> {
                    presenter.requestAuthorization()
                }

                else -> {
                    if (presenter.isMultiSubscription(presenter.issueDetailView)) {
                        presenter.selectSubscriptionState(
                            presenter.subscriptionState,
                            productId
                        )
                    } else {
                        presenter.shouldShowLatestIssueWarning(
                            presenter.issueDetailView,
                            function = {
                                presenter.requestAuthorization()
                            }
                        )
                    }
                }
            }
        }
    }
}
