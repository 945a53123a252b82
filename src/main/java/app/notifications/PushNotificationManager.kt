/*
 * Shows a single-line system notification when library issues are hidden or revoked, after posting
 * a new PageStub event on the default EventBus. The count variants pass the count as both plural
 * quantity and format argument. The single-issue variants pass quantity 1 with the issue name.
 * Every path ends in notify, which titles the notification with the application name.
 */
package app.notifications

import android.content.Context
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.PageStub
import org.greenrobot.eventbus.EventBus

class PushNotificationManager(
    private val context: Context,
    private val resources: Resources,
    private val notificationManager: NotificationManagerCompat
) {
    fun showHiddenIssuesNotification(issuesCount: Int) {
        EventBus.getDefault().post(PageStub())
        notify(resources.getQuantityString(R.plurals.my_library_issues_archived, issuesCount, issuesCount))
    }

    fun showHiddenIssueNotification(issueName: String) {
        EventBus.getDefault().post(PageStub())
        notify(resources.getQuantityString(R.plurals.my_library_issues_archived, 1, issueName))
    }

    fun showRevokedIssuesNotification(issuesCount: Int) {
        EventBus.getDefault().post(PageStub())
        notify(resources.getQuantityString(R.plurals.my_library_issue_issues_revoked, issuesCount, issuesCount))
    }

    fun showRevokedIssueNotification(issueName: String) {
        EventBus.getDefault().post(PageStub())
        notify(resources.getQuantityString(R.plurals.my_library_issue_issues_revoked, 1, issueName))
    }

    private fun notify(message: String) {
        NotificationCompat.Builder(context, "calnovo_channel")
            .apply {
                setSmallIcon(R.drawable.ic_push_notif)
                setContentTitle(resources.getString(R.string.application_name))
                setContentText(message)
                setPriority(0)
            }
            .build()
            .let {
                // IMPORTANCE_HIGH is passed as the notification id, so every notification from
                // this class shares one id and replaces any that is still shown.
                notificationManager.notify(NotificationManagerCompat.IMPORTANCE_HIGH, it)
            }
    }
}
