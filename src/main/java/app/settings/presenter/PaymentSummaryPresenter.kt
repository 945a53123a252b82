/*
 * Drives the payment method screen: it fetches the current user's payment profile, checks for
 * auto-renewable subscriptions, deletes a payment method and opens the edit screen. Each fetch
 * shows loading, runs its work through runTask with the injected dispatchers, and hides loading in
 * both the success and error branches. The delete and the subscription check share one error
 * handler that reports delete-specific errors. The profile fetch uses the view's generic network
 * and unexpected error callbacks instead.
 */
package app.settings.presenter

import app.domain.interactor.PaymentDataSource
import app.entitlement.subscription.SubscriptionValidator
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.payments.model.PaymentMethod
import app.settings.mvp.PaymentMethodDeleteView
import app.settings.mvp.PaymentMethodsPresenter
import app.task.base.BaseTaskRunner
import app.ui.support.isNetworkError
/**
 * Payment Summary Presenter.
 */
class PaymentSummaryPresenter(
    private val paymentSummaryView: PaymentMethodDeleteView,
    private val paymentSummaryInteractor: PaymentDataSource,
    private val accessValidationInteractor: SubscriptionValidator,
    private val navigator: AppNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), PaymentMethodsPresenter {

    /**
     * The repository reports a refused delete as false rather than by throwing. False gets the
     * same unexpected-error message as a thrown non-network failure.
     */
    override fun deletePaymentMethod(paymentMethodId: Long, paymentProfileType: String) {
        paymentSummaryView.showLoading()
        runTask<Boolean>(
            task = {
                paymentSummaryInteractor.deletePaymentInformation(
                    paymentMethodId,
                    paymentProfileType
                )
            },
            onSuccess = {
                paymentSummaryView.hideLoading()
                if (it) {
                    paymentSummaryView.onPaymentMethodDeleted()
                } else {
                    paymentSummaryView.onDeletePaymentMethodUnexpectedError()
                }
            },
            onError = { handleError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * A true answer shows the auto-renewable subscription alert instead of the delete confirmation
     * dialog; only false leads to that dialog.
     */
    override fun fetchAutoRenewableSubscriptions() {
        paymentSummaryView.showLoading()
        runTask<Boolean>(
            task = { accessValidationInteractor.userHasAutoRenewableSubscriptions() },
            onSuccess = {
                paymentSummaryView.hideLoading()
                if (it) {
                    paymentSummaryView.showAutoRenewableSubscriptionAlert()
                } else {
                    paymentSummaryView.showDeleteConfirmationDialog()
                }
            },
            onError = { handleError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun fetchUserPaymentProfile() {
        paymentSummaryView.showLoading()
        // The current user is read first inside the same task, so a failure there also lands in
        // onError.
        runTask<PaymentMethod>(
            task = {
                paymentSummaryInteractor.getUserPaymentProfile(paymentSummaryInteractor.getCurrentUser().id)
            },
            onSuccess = {
                paymentSummaryView.hideLoading()
                if (it.isValid) {
                    paymentSummaryView.onPaymentProfileReceived(it)
                } else {
                    paymentSummaryView.showPaymentMethodCallToAction()
                }
            },
            onError = {
                paymentSummaryView.hideLoading()
                if (it.isNetworkError()) {
                    paymentSummaryView.onNetworkError()
                } else {
                    paymentSummaryView.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * This runs directly, with no loading state: the click is tracked first, then navigation
     * starts, passing requestCode along for the result.
     */
    override fun navigateToUpdatePaymentInfo(
        requestCode: Int,
        sourceScreen: String,
        paymentProfileType: String
    ) {
        paymentSummaryInteractor.trackClickEditPaymentMethod(sourceScreen, paymentProfileType)
        navigator.navigateToPaymentInformationForResult(requestCode, sourceScreen)
    }

    /**
     * Both the delete and the subscription check use this handler, so a failure in the check also
     * shows the delete error messages.
     */
    private fun handleError(throwable: Throwable) {
        paymentSummaryView.hideLoading()
        if (throwable.isNetworkError()) {
            paymentSummaryView.onDeletePaymentMethodNetworkError()
        } else {
            paymentSummaryView.onDeletePaymentMethodUnexpectedError()
        }
    }
}
