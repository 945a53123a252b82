/*
 * Suspending contract to checkout or uncheckout an issue for an account, each returning a Boolean.
 */
package app.domain.interactor

interface CheckoutInteractor {

    suspend fun checkout(accountId: Int, issueId: Int) : Boolean

    suspend fun uncheckout(accountId: Int, issueId: Int) : Boolean
}
