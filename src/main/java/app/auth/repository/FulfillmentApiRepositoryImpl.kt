package app.auth.repository

import app.catalog.dto.Subscription2
import app.entitlement.repository.SubscriptionApi
import app.network.zenith.ZenithApiClient
import com.calnovo.common.data.webservice.model.validate

class FulfillmentApiRepositoryImpl(
    retrofitAdapter: ZenithApiClient
) : SubscriptionApi {

    /**
     * Built once per repository instance and reused for every call.
     */
    private val fulfillmentApi = retrofitAdapter.getFulfillmentService()

    /**
     * Asks only for active (status 1), auto-renewing (auto_renew 1) subscriptions of the user.
     */
    override suspend fun getAutoRenewableBundleSubscriptions(userId: Long): List<Subscription2> {
        return fulfillmentApi.getFilteredBundleSubscriptions(
            userId = userId,
            status = 1,
            autoRenew = 1
        ).validate()
    }

    /**
     * Uses the same active, auto-renewing filter as the bundle query, but against the issue
     * subscriptions endpoint.
     */
    override suspend fun getAutoRenewableIssueSubscriptions(userId: Long): List<Subscription2> {
        return fulfillmentApi.getFilteredIssueSubscriptions(
            userId = userId,
            status = 1,
            autoRenew = 1,
        ).validate()
    }

    /**
     * The id is nullable and is passed through as is.
     */
    override suspend fun getIssueSubscriptionsValidation(id: Long?, count: Int): List<Subscription2> =
        fulfillmentApi.getIssueSubscriptions(
            userId = id,
            publicationId = count
        ).validate()

}
