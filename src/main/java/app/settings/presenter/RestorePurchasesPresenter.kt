/*
 * Restores purchases for a Google account the user picks. A click first asks the view to show the
 * account chooser. The selected email then starts a background task that resolves a device id,
 * restores purchases for it, waits, and merges guest-user entitlements under the same id. The view
 * shows loading throughout and hears of completion or an unexpected error.
 */
package app.settings.presenter

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.GuestEntitlementsInteractor
import app.domain.interactor.PurchaseRestoreInteractor
import app.domain.interactor.RestorePurchasesInteractor
import app.settings.mvp.RestorePurchasesPresenter as RestorePurchasesPresenterContract
import app.settings.mvp.RestorePurchasesView
import app.task.base.BaseTaskRunner
import kotlinx.coroutines.delay

class RestorePurchasesPresenter(
    private val view: RestorePurchasesView,
    private val restorePurchasesInteractor: RestorePurchasesInteractor,
    private val googleInAppPurchaseInteractor: PurchaseRestoreInteractor,
    private val guestUserMigrationInteractor: GuestEntitlementsInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
) : RestorePurchasesPresenterContract, BaseTaskRunner() {

    /**
     * All steps run inside one runTask, so a failure in any of them skips the rest and goes to
     * onError. Loading is hidden in both outcomes.
     */
    override fun onGoogleAccountToRestoreSelected(email: String) {
        view.showLoading()

        runTask(
            task = {
                val deviceId = googleInAppPurchaseInteractor.getDeviceId(email)
                restorePurchasesInteractor.restorePurchases(deviceId)

                // Wait five seconds before merging the guest user's entitlements
                delay(5000)
                guestUserMigrationInteractor.mergeGuestUserEntitlements(view.sourceScreen, deviceId)
            },
            onSuccess = {
                view.hideLoading()
                view.onRestorePurchasesCompleted()
            },
            onError = {
                view.hideLoading()
                view.onUnexpectedError()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Starts the flow only by showing the chooser. The restore itself begins when
     * onGoogleAccountToRestoreSelected receives the chosen email.
     */
    override fun onRestorePurchasesClick() {
        view.showGoogleAccountsChooser()
    }
}
