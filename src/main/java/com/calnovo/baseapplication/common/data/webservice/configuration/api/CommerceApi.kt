/*
 * Declares Retrofit suspend endpoints for payment profiles, exchange rates, orders, Google
 * purchase restores and payment tokens. Paths have no leading slash, so they resolve relative to
 * the base URL's path. Each call returns the parsed body wrapped in ZenithResponseDto.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.BraintreeTokenDto
import app.catalog.dto.ExchangeRateDto
import app.catalog.dto.OrderResponseDto
import app.catalog.dto.PaymentMethod
import app.catalog.dto.PaymentRequest
import app.dto.CouponOrder
import app.dto.GoogleRestorePurchasesDto
import app.dto.ItemOrder
import app.dto.PurchaseOrderDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommerceApi {
    @POST("commerce/v2/userpaymentprofiles")
    suspend fun addUserPaymentProfile(@Body request: PaymentRequest): ZenithResponseDto<PaymentMethod>

    @GET("commerce/v2/userpaymentprofiles")
    suspend fun getUserPaymentProfiles(@Query("user_id") userId: Long): ZenithResponseDto<List<PaymentMethod>>

    @DELETE("commerce/v2/userpaymentprofiles/{id}")
    suspend fun deletePaymentProfile(@Path("id") userId: Long): ZenithResponseDto<Any>

    /**
     * The currency codes and limit go out as plain query values on one GET.
     */
    @GET("commerce/v2/exchange_rates")
    suspend fun exchangeAmount(
        @Query("base_currency") baseCurrency: String,
        @Query("target_currency") targetCurrency: String,
        @Query("limit") limit: Int,
    ): ZenithResponseDto<List<ExchangeRateDto>>

    /**
     * postOrder, postPromoOrder and postGoogleIapOrder all post to the same orders path; only the
     * body type (ItemOrder, CouponOrder or PurchaseOrderDto) differs.
     */
    @POST("commerce/v2/orders")
    suspend fun postOrder(@Body body: ItemOrder): ZenithResponseDto<OrderResponseDto>

    @POST("commerce/v2/restore_google_purchases")
    suspend fun restoreGooglePurchases(@Body body: GoogleRestorePurchasesDto): ZenithResponseDto<List<Any>>

    @POST("commerce/v2/orders")
    suspend fun postPromoOrder(@Body body: CouponOrder): ZenithResponseDto<OrderResponseDto>

    @POST("commerce/v2/orders")
    suspend fun postGoogleIapOrder(@Body body: PurchaseOrderDto): ZenithResponseDto<OrderResponseDto>

    /**
     * This request is form-encoded: user_id travels in the query string, while project_id,
     * payment_handler and currency_code go in the form body. Retrofit leaves out a null field, so
     * a null handler or currency is simply absent from the body.
     */
    @POST("commerce/v2/userpaymentprofiletokens")
    @FormUrlEncoded
    suspend fun getBraintreeToken(
        @Query("user_id") userId: Long,
        @Field("project_id") projectId: Int,
        @Field("payment_handler") paymentHandler: String?,
        @Field("currency_code") currencyCode: String?,
    ): ZenithResponseDto<BraintreeTokenDto>
}
