package app.payments.model

/**
 * NotificationPreferences represents which kinds of notifications the user allows
 */
data class NotificationPreferencesView(
    var allowDeliveryNotification: Boolean,
    var allowMarketingNotification: Boolean
)
