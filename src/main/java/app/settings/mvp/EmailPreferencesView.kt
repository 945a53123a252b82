/*
 * Declares the email-preferences screen: show delivery and marketing options, attach switch
 * listeners, and apply preferences that may be null. It also handles loading state and errors.
 */
package app.settings.mvp

import app.payments.model.NotificationPreferencesView

interface EmailPreferencesView {

    fun showDeliveryEmailsOption()

    fun showMarketingEmailsOption()

    fun setSwitchListeners()

    fun updatePreferencesStatus(preferencesView: NotificationPreferencesView?)

    fun onNetworkError()

    fun showLoading()

    fun hideLoading()

    fun onUnexpectedError()
}
