/*
 * Declares the Google Play billing steps around a content purchase: looking up SKU details and
 * currency, mapping billing Purchase objects to DTOs, sending payments to Zenith, placing and
 * verifying orders, and recording purchase analytics. It extends BrainTreeTokenService, so
 * implementations also supply that contract.
 */
package app.domain.interactor

import app.dto.GooglePurchaseDto
import app.catalog.dto.ContentDetails
import app.catalog.dto.OrderResponseDto
import app.issue.detail.IssueDetailView
import app.issue.detail.PriceView
import app.issue.detail.ProductPurchaseView
import app.issue.presenter.PurchaseType
import app.payments.model.PaymentMethod
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.util.Date

/**
 * Contract for Google Payment solution.
 */
interface GooglePaymentRepository : BrainTreeTokenService {

	suspend fun getSkuDetails(sku: String, type: PurchaseType): SkuDetails

	suspend fun getDefaultCurrencyForCountry(countryCode: String): String

	fun mapToGooglePurchase(purchases: List<Purchase>): List<GooglePurchaseDto>

	suspend fun sendGooglePaymentToZenith(orderDate: Date, purchase: GooglePurchaseDto,
										  type: PurchaseType, issueView: IssueDetailView): OrderResponseDto

	suspend fun getUserPaymentProfile(issueId: Long): PaymentMethod

	/**
	 * currencyCode defaults to null, so callers may fetch content details by country code alone.
	 */
	suspend fun getIssueAndPublication(issueId: Int, publicationId: Int, countryCode: String, currencyCode: String? = null): ContentDetails

	suspend fun isPublicationForPaymentCountryRestricted(publicationId: Int, countryCode: String): Boolean

	/**
	 * coupon and recurringProductId are optional and default to null.
	 */
	suspend fun makePurchase(issueId: Int, publicationId: Int, coupon: PriceView.Coupon? = null,
							 recurringProductId: String? = null): OrderResponseDto

	suspend fun verifyEntitlement(issueId: Int): Boolean

	fun trackCouponApplied(code: String?, issueId: Int?, product: ProductPurchaseView?)

	fun trackClickConfirmPurchase(fromList: Boolean?,
								  purchaseProduct: ProductPurchaseView?, pad: String?)

	fun saveLastIssueProfileToPurchaseData(issueId: Int, pageNumber: Int)

	fun is3DSecureEnabled(): Boolean
}
