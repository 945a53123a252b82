/*
 * Presents the user's email notification settings: it loads preferences from the repository, maps
 * them to a view model held in memory, and shows them on the view, attaching the switch listeners
 * only afterwards. Toggling a switch changes that held model, maps it back to a DTO, saves it and
 * records an analytics action. Each background task shows loading first and hides it on both
 * success and error.
 */
package app.settings.presenter

import android.util.SparseArray
import app.domain.interactor.NotificationPreferencesRepository
import app.payments.model.NotificationPreferencesView
import app.settings.mvp.EmailPreferencesPresenter
import app.settings.mvp.EmailPreferencesView
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.settings.model.mapping.NotificationPreferencesMapper
import com.calnovo.common.domain.exception.CalnovoErrorType.NetworkError

class NotificationPreferencesPresenter(
    private val view: EmailPreferencesView,
    private val notificationPreferencesMapper: NotificationPreferencesMapper,
    private val notificationPreferencesInteractor: NotificationPreferencesRepository
) : BaseTaskRunner(), EmailPreferencesPresenter {

    /**
     * Filled only by a successful load; until then it is null, so the setters below change nothing
     * and no save task starts.
     */
    private var notificationPreferences: NotificationPreferencesView? = null

    override fun loadNotificationPreferences() {
        view.showLoading()
        // The switch listeners are set only after the loaded state reaches the view; if loading
        // fails they are never set.
        runTask(
            task = {
                notificationPreferences =
                    notificationPreferencesMapper.mapToNotificationPreferencesView(
                        notificationPreferencesInteractor.getNotificationPreferences()
                    )
            },
            onSuccess = {
                view.hideLoading()
                view.updatePreferencesStatus(notificationPreferences)
                view.setSwitchListeners()
            },
            onError = {
                view.hideLoading()
                if (it is NetworkError) view.onNetworkError() else view.onUnexpectedError()
            })
    }

    /**
     * When the repository reports the delivery option, the view is told to show it as a side
     * effect, and the same flag is returned.
     */
    override fun hasDeliveryEmailNotification() =
        if (notificationPreferencesInteractor.hasDeliveryEmailNotification) {
            view.showDeliveryEmailsOption()
            true
        } else {
            false
        }

    /**
     * Same pattern as the delivery check: the marketing option is shown only when the flag is
     * true.
     */
    override fun hasMarketingEmailNotification() =
        if (notificationPreferencesInteractor.hasMarketingEmailNotification) {
            view.showMarketingEmailsOption()
            true
        } else {
            false
        }

    /**
     * The held model is changed before sending, so the save carries both flags: the changed one
     * and whatever the other one currently holds.
     */
    override fun setAllowDeliveryEmailNotification(allow: Boolean) {
        notificationPreferences?.allowDeliveryNotification = allow
        sendNotificationPreferences()
        // The analytics action is recorded right after the save is started, whatever the save's
        // outcome.
        trackAction(R.string.an_action_change_delivery_notifications, allow)
    }

    override fun setAllowMarketingEmailNotification(allow: Boolean) {
        notificationPreferences?.allowMarketingNotification = allow
        sendNotificationPreferences()
        trackAction(R.string.an_action_change_marketing_notifications, allow)
    }

    /**
     * The whole held model is saved, and on success the view is redrawn from that same in-memory
     * object rather than from a server reply.
     */
    private fun sendNotificationPreferences() {
        view.showLoading()
        // When nothing has been loaded, no save task runs.
        notificationPreferences?.let {
            runTask(
                task = {
                    notificationPreferencesInteractor.setNotificationPreferences(
                        notificationPreferencesMapper.mapToNotificationPreferencesDto(it)
                    )
                },
                onSuccess = {
                    view.hideLoading()
                    view.updatePreferencesStatus(notificationPreferences)
                },
                onError = {
                    view.hideLoading()
                    if (it is NetworkError) view.onNetworkError() else view.onUnexpectedError()
                }
            )
        }
    }

    /**
     * The extras are keyed by a string resource id; for isEnabled = true the stored value is
     * "true".
     */
    private fun trackAction(actionId: Int, isEnabled: Boolean) {
        val extras = SparseArray<String>()
        extras.put(R.string.an_param_changed_to, isEnabled.toString())
        notificationPreferencesInteractor.trackAnalyticsAction(actionId, extras)
    }
}
