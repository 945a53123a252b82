/*
 * Declares the email-preferences presenter: load preferences, set delivery and marketing opt-ins,
 * and read each one back as a Boolean.
 */
package app.settings.mvp

import app.task.base.TaskCanceller

interface EmailPreferencesPresenter : TaskCanceller {

    fun loadNotificationPreferences()

    fun setAllowDeliveryEmailNotification(allow: Boolean)

    fun setAllowMarketingEmailNotification(allow: Boolean)

    fun hasDeliveryEmailNotification(): Boolean

    fun hasMarketingEmailNotification(): Boolean
}
