/*
 * Restores a user's purchases, then calls saveSyncLibrary with false, then records a
 * restore-purchases analytics action, in that order. An exception from an earlier step skips every
 * later one.
 */
package app.domain.interactor

import app.analytics2.AnalyticsRepository
import com.audiencemedia.app501.R

class RestorePurchasesInteractorImpl(
        private val googleInAppPurchaseInteractor: PurchaseRestoreInteractor,
        private val issuesInteractor: LibraryInteractor,
        private val calnovoAnalyticsRepository: AnalyticsRepository) : RestorePurchasesInteractor {

    override suspend fun restorePurchases(userId: Long) {
        googleInAppPurchaseInteractor.restorePurchases(userId)
        issuesInteractor.saveSyncLibrary(false)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_restore_purchases)
    }
}
