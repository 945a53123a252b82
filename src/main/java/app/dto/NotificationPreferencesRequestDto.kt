/*
 * Gson writes each notification preference as an Int, and the JSON key allow_marketing maps to
 * allowMarketingNotifications.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class NotificationPreferencesRequestDto (
    @SerializedName("allow_delivery_notifications")
    val allowDeliveryNotifications: Int,

    @SerializedName("allow_marketing")
    val allowMarketingNotifications: Int,
)
