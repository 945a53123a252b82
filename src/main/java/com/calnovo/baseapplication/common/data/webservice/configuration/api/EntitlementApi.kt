/*
 * Declares calls that list a user's access validations, verify access to one issue and post an
 * issue checkout, with paths relative to the base URL.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.AccessValidationsDto
import app.catalog.dto.CheckoutBodyDto as CheckoutBody
import app.catalog.dto.EntitlementVerificationDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EntitlementApi {
    @GET("entitlement/v2/access_validation")
    suspend fun accessValidation(@Query("user_id") userId: Long): ZenithResponseDto<List<AccessValidationsDto>>

    /**
     * Retrofit drops a null query value, so a null userId sends the request without any user_id
     * parameter.
     */
    @GET("entitlement/v2/verification")
    suspend fun userVerification(
        @Query("user_id") userId: Long?,
        @Query("issue_id") issueId: Int,
        @Query("project_id") projectId: Int,
    ): ZenithResponseDto<EntitlementVerificationDto>

    /**
     * The same CheckoutBody type, imported under an alias, serves as both request body and
     * response payload.
     */
    @POST("entitlement/v2/issue_checkouts")
    suspend fun checkout(@Body checkoutBody: CheckoutBody, ): ZenithResponseDto<CheckoutBody>
}
