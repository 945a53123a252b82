/*
 * Declares queries that list a user's issue or bundle subscriptions, each parsed as a list of
 * Subscription2.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.Subscription2
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

interface FulfillmentApi {
    /**
     * Shares its path with getFilteredIssueSubscriptions but filters by publication, and omits
     * user_id when userId is null.
     */
    @GET("fulfillment/v2/issue_subscriptions")
    suspend fun getIssueSubscriptions(
        @Query("user_id") userId: Long?,
        @Query("publication_id") publicationId: Int,
    ): ZenithResponseDto<List<Subscription2>>

    /**
     * status and autoRenew go out as integer query values, not booleans.
     */
    @GET("fulfillment/v2/bundle_subscriptions")
    suspend fun getFilteredBundleSubscriptions(
        @Query("user_id") userId: Long,
        @Query("status") status: Int,
        @Query("auto_renew") autoRenew: Int,
    ): ZenithResponseDto<List<Subscription2>>

    @GET("fulfillment/v2/issue_subscriptions")
    suspend fun getFilteredIssueSubscriptions(
        @Query("user_id") userId: Long,
        @Query("status") status: Int,
        @Query("auto_renew") autoRenew: Int,
    ): ZenithResponseDto<List<Subscription2>>
}
