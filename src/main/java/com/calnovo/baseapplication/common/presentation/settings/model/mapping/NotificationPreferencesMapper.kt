/*
 * Converts notification preferences between the settings view model and the API DTOs. Outgoing
 * view flags go through the toInt extension into the request DTO, while incoming DTO fields are
 * copied to the view unchanged.
 */
package com.calnovo.baseapplication.common.presentation.settings.model.mapping

import app.dto.NotificationPreferencesDto
import app.dto.NotificationPreferencesRequestDto
import app.ui.ext.toInt
import app.payments.model.NotificationPreferencesView

class NotificationPreferencesMapper {

    fun mapToNotificationPreferencesDto(notificationPreferencesView: NotificationPreferencesView) =
        NotificationPreferencesRequestDto(
            allowDeliveryNotifications = notificationPreferencesView.allowDeliveryNotification.toInt(),
            allowMarketingNotifications = notificationPreferencesView.allowMarketingNotification.toInt()
        )


    /**
     * No conversion happens here, so the response DTO's fields already have the view's types,
     * unlike the request direction above.
     */
    fun mapToNotificationPreferencesView(notificationPreferencesDto: NotificationPreferencesDto) =
        NotificationPreferencesView(
            allowDeliveryNotification = notificationPreferencesDto.allowDeliveryNotifications,
            allowMarketingNotification = notificationPreferencesDto.allowMarketingNotifications
        )

}
