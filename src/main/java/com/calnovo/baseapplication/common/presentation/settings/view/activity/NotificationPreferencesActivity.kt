/*
 * Lets the user turn delivery and marketing email notifications on or off. onCreate builds the
 * presenter and asks it to load preferences only when at least one email type is available. The
 * presenter then drives the screen through EmailPreferencesView: it reveals the option containers,
 * sets the switch states and attaches the switch listeners. Switch changes flow back to the
 * presenter, matched by view id.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.injection.component.DaggerNotificationPreferencesComponent
import app.di.factory.NotificationModule as NotificationPreferencesModule
import app.payments.model.NotificationPreferencesView
import app.settings.mvp.EmailPreferencesPresenter
import app.settings.mvp.EmailPreferencesView
import app.task.base.TaskCanceller
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_notification_preferences.*

class NotificationPreferencesActivity : BaseActivity2(),
    EmailPreferencesView,
    CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var presenter: EmailPreferencesPresenter

    override fun getPresenter(): TaskCanceller = presenter

    private lateinit var toolbar: CalnovoToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_preferences)
        setupComponent()
        setToolbar()
        // Kotlin's infix or on Booleans does not short-circuit, so both presenter checks run even
        // when the first is true.
        val hasEmailNotifications = with(presenter) {
            hasDeliveryEmailNotification() or hasMarketingEmailNotification()
        }
        // If neither type is available, nothing is loaded and only the toolbar is set up here.
        if (hasEmailNotifications) presenter.loadNotificationPreferences()
    }

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        // A null view or any other id is ignored.
        when (view?.id) {
            R.id.switch_delivery_notification ->
                presenter.setAllowDeliveryEmailNotification(isChecked)
            R.id.switch_marketing_notification ->
                presenter.setAllowMarketingEmailNotification(isChecked)
        }
    }

    override fun updatePreferencesStatus(preferencesView: NotificationPreferencesView?) {
        // A null view model leaves both switches as they are. Setting isChecked fires
        // onCheckedChanged when the listeners are already attached, which sends the same value
        // back to the presenter.
        preferencesView?.run {
            switch_delivery_notification.isChecked = allowDeliveryNotification
            switch_marketing_notification.isChecked = allowMarketingNotification
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun onNetworkError() {
        // A plain snackbar with no retry action; ?.show skips the display when makeSnackBar
        // returns null.
        makeSnackBar(
                getString(R.string.network_error),
                Snackbar.LENGTH_LONG,
                snackbarMaxLines = resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun onUnexpectedError() {
        makeSnackBar(
                getString(R.string.unexpected_error),
                Snackbar.LENGTH_LONG,
                snackbarMaxLines = resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun showDeliveryEmailsOption() {
        delivery_notifications_container.visibility = View.VISIBLE
    }

    override fun showMarketingEmailsOption() {
        // The offers label is formatted with the application name before the container is shown.
        tv_offer_and_discounts.text = String.format(
                getString(R.string.email_preferences_offers),
                getString(R.string.application_name))
        marketing_notifications_container.visibility = View.VISIBLE
    }

    override fun setSwitchListeners() {
        // The activity handles both switches and tells them apart by id in onCheckedChanged.
        switch_delivery_notification.setOnCheckedChangeListener(this)
        switch_marketing_notification.setOnCheckedChangeListener(this)
    }

    private fun setupComponent() {
        DaggerNotificationPreferencesComponent
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .notificationPreferencesModule(
                        NotificationPreferencesModule(this)
                ).build().inject(this)
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        with(toolbar) {
            // Inside with(toolbar), this refers to the toolbar, so the activity has to be named
            // explicitly.
            attachToActivity(this@NotificationPreferencesActivity)
            setHomeButtonEnabled(true)
            setTitleVisible(true)
            setTitle(getString(R.string.title_email_preferences))
        }
    }
}
