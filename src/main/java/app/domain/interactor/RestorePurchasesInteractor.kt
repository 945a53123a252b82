/*
 * Declares restoring the purchases of a user given by numeric id.
 */
package app.domain.interactor

interface RestorePurchasesInteractor {

    suspend fun restorePurchases(userId: Long)
}
