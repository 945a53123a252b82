/*
 * Declares checking for, and merging, guest entitlements into a user.
 */
package app.domain.interactor

interface GuestEntitlementsInteractor {

    suspend fun shouldMergeGuestUserEntitlements(userId: String)

    suspend fun mergeGuestUserEntitlements(udid: String, userId: Long)
}
