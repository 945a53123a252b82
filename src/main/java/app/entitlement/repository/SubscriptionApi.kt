/*
 * Declares suspending subscription lookups that return Subscription2 lists: a validation by
 * nullable country id and kind, and auto-renewable issue and bundle subscriptions by user.
 */
package app.entitlement.repository

import app.catalog.dto.Subscription2

/**
 * Тонкий контракт для subscription endpoints.
 */
interface SubscriptionApi {
    suspend fun getIssueSubscriptionsValidation(
        countryId: Long?,
        kind: Int
    ): List<Subscription2>

    suspend fun getAutoRenewableIssueSubscriptions(userId: Long): List<Subscription2>

    suspend fun getAutoRenewableBundleSubscriptions(userId: Long): List<Subscription2>
}
