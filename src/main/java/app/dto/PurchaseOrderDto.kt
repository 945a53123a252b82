/*
 * Builds a Gson-serialisable order by copying values from a PurchaseRecord when it is constructed.
 * The total comes from a separate argument. The constructor sets neither items nor googlePurchase.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

class PurchaseOrderDto(order: PurchaseRecord, total: Double?) {
    @SerializedName("user_id")
    var userId: Long = order.userId

    @SerializedName("type")
    var type: Int = order.type

    @SerializedName("source_type")
    var sourceType: Int = order.sourceType

    @SerializedName("source_project_id")
    var sourceProjectId: Int = order.sourceProjectId

    @SerializedName("source_application_id")
    var sourceApplicationId: Int = order.sourceApplicationId

    @SerializedName("cydenex_id")
    var cydenexId: Int = order.cydenexId

    @SerializedName("country_code")
    var countryCode: String? = order.countryCode

    @SerializedName("state_code")
    var stateCode: String? = order.stateCode

    @SerializedName("currency_code")
    var currencyCode: String? = order.currencyCode

    /**
     * Taken from the constructor argument rather than from the record, so a null argument leaves
     * the total null.
     */
    @SerializedName("total")
    var total: Double? = total

    @SerializedName("distribution_platform")
    var distributionPlatform: Int = order.distributionPlatform

    @SerializedName("payment_handler")
    var paymentHandler: String? = order.paymentHandler

    @SerializedName("transacted_date")
    var transactedDate: Date? = order.transactedDate

    @SerializedName("items")
    var items: List<PurchaseRecord.LineItem>? = null

    /**
     * Reading this before assigning it throws UninitializedPropertyAccessException, because the
     * constructor never sets it.
     */
    @SerializedName("google_purchase")
    lateinit var googlePurchase: GooglePurchaseDto
}
