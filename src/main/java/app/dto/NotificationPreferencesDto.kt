/*
 * Holds two read-only flags. The marketing flag maps to the JSON key allow_marketing, even though
 * its property name is longer.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class NotificationPreferencesDto (
    @SerializedName("allow_delivery_notifications")
    val allowDeliveryNotifications: Boolean,
    @SerializedName("allow_marketing")
    val allowMarketingNotifications: Boolean,
) {
    /**
     * Gives the same text as the data class default.
     */
    override fun toString(): String {
        return "NotificationPreferencesDto(allowDeliveryNotifications=$allowDeliveryNotifications, allowMarketingNotifications=$allowMarketingNotifications)"
    }
}
