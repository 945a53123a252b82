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
     * Asks for page 1 with a limit of 1, so at most the first page's result is returned, never a
     * full listing.
     */
    override suspend fun getAutoRenewableBundleSubscriptions(userId: Long): List<Subscription2> {
        return fulfillmentApi.getFilteredBundleSubscriptions(
            userId = userId,
            pageNumber = 1,
            pageLimit = 1
        ).validate()
    }

    /**
     * Uses the same single-page, limit-1 request as the bundle query, but against the issue
     * subscriptions endpoint.
     */
    override suspend fun getAutoRenewableIssueSubscriptions(userId: Long): List<Subscription2> {
        return fulfillmentApi.getFilteredIssueSubscriptions(
            userId = userId,
            pageNumber = 1,
            pageLimit = 1,
        ).validate()
    }

    /**
     * The id is nullable and is passed through as is.
     */
    override suspend fun getIssueSubscriptionsValidation(id: Long?, count: Int): List<Subscription2> =
        fulfillmentApi.getIssueSubscriptions(
            userId = id,
            count = count
        ).validate()

}
