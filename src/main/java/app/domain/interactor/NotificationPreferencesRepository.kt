/*
 * Declares access to notification preferences: flags for delivery and marketing email
 * notifications, suspending fetch and update of preference DTOs, and an analytics action hook
 * whose parameters may be null.
 */
package app.domain.interactor

import android.util.SparseArray
import app.dto.NotificationPreferencesDto
import app.dto.NotificationPreferencesRequestDto

interface NotificationPreferencesRepository {

    val hasDeliveryEmailNotification: Boolean

    val hasMarketingEmailNotification: Boolean

    suspend fun getNotificationPreferences(): NotificationPreferencesDto

    suspend fun setNotificationPreferences(notificationPreferencesRequest: NotificationPreferencesRequestDto)

    fun trackAnalyticsAction(
        action: Int,
        params: SparseArray<String>?
    )
}
