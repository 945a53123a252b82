/*
 * Suspending contract that resolves a numeric device id from an identifier and restores purchases
 * for a user.
 */
package app.domain.interactor

interface PurchaseRestoreInteractor {
    suspend fun getDeviceId(identifier: String): Long
    suspend fun restorePurchases(userId: Long)
}
