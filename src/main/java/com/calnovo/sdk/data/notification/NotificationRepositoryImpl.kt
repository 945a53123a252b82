/*
 * Shows, updates and cancels the download notifications on one shared channel, each kind under a
 * fixed ID, so posting again replaces it and cancelling removes it. The channel is created once,
 * at construction. showProgressNotification must run before updateProgressNotification, because it
 * stores the builder whose custom RemoteViews the update edits and rebuilds. When the SDK engine
 * supplies an intent for a state, tapping that notification opens it as an activity.
 */
package com.calnovo.sdk.data.notification

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.repository.NotificationRepository

const val NOTIFICATION_CHANNEL_ID = "calnovo_channel"
const val NOTIFICATION_CHANNEL_NAME = "calnovo"
const val PROGRESS_NOTIFICATION_ID = 1
const val DOWNLOAD_COMPLETED_NOTIFICATION_ID = 2
const val ERROR_NOTIFICATION_ID = 3
/**
 * Both paused notifications share this ID, so the no-connection and no-data notices replace each
 * other.
 */
const val PAUSED_NOTIFICATION_ID = 4
/**
 * With 42 this gives "42%"; %% emits a literal percent sign.
 */
const val PERCENT_PATTERN = "%d%%"
/**
 * Current issue over total, so 2 and 5 give "2/5".
 */
const val ISSUES_PATTERN = "%d/%d"
/**
 * Publication name, then issue name, as in "Weekly: Issue 12".
 */
const val TITLE_PATTERN = "%s: %s"

class NotificationRepositoryImpl(private val application: Application) : NotificationRepository {

  private val notificationManager: NotificationManager by lazy {
    application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  /**
   * Kept between calls so updateProgressNotification can reuse the custom view set up by
   * showProgressNotification; each showProgressNotification call replaces it.
   */
  private var progressNotificationBuilder: NotificationCompat.Builder? = null

  /**
   * The last built progress notification, handed to Glide's target so the cover bitmap can be
   * posted into it later.
   */
  private var progressNotification: Notification? = null

  init {
    // Channels exist only from API 26; on older versions NotificationCompat ignores the channel ID
    // passed to the builders.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      val notificationChannel =
        NotificationChannel(
          NOTIFICATION_CHANNEL_ID,
          NOTIFICATION_CHANNEL_NAME,
          NotificationManager.IMPORTANCE_DEFAULT
        )
      // These settings apply to every notification posted on this channel: silent, no vibration,
      // and fully visible on the lock screen.
      notificationChannel.run {
        enableVibration(false)
        setSound(null, null)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      }
      notificationManager.createNotificationChannel(notificationChannel)
    }
  }

  override fun showDownloadCompletedNotification(issueCount: Int) {
    val notificationBuilder = NotificationCompat.Builder(
      application,
      NOTIFICATION_CHANNEL_ID
    ).apply {
      setSmallIcon(R.drawable.zsdk_ic_notification)
      setContentTitle(application.getString(R.string.zsdk_download_complete))
      setContentText(String.format(application.getString(R.string.zsdk_issues_completed), issueCount))
      // Ongoing, so the user cannot swipe it away; dismissNotifications removes it.
      setOngoing(true)

      CalnovoPro.sdk().engine.downloadCompletedPendingIntent?.let {
        // Request code 0 with FLAG_UPDATE_CURRENT means an existing PendingIntent matching this
        // intent has its extras replaced rather than a new one being created.
        val pendingIntent = PendingIntent.getActivity(application, 0, it, PendingIntent.FLAG_UPDATE_CURRENT)
        setContentIntent(pendingIntent)
      }
    }
    notificationManager.notify(DOWNLOAD_COMPLETED_NOTIFICATION_ID, notificationBuilder.build())
  }

  @SuppressLint("RestrictedApi")
  override fun showProgressNotification(
    issueName: String,
    publicationName: String,
    coverImage: String,
    currentIssue: Int,
    totalIssues: Int
  ) {
    // A fresh builder on each call, so each new issue starts from 0% and the previous issue's
    // views are dropped.
    progressNotificationBuilder = NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
    progressNotificationBuilder?.setContentTitle(publicationName)

    val contentView = RemoteViews(application.packageName, R.layout.zsdk_custom_notification)

    CalnovoPro.sdk().engine.downloadProgressPendingIntent?.let {
      val pendingIntent = PendingIntent.getActivity(application, 0, it, PendingIntent.FLAG_UPDATE_CURRENT)
      progressNotificationBuilder?.setContentIntent(pendingIntent)
    }

    progressNotificationBuilder?.run {
      setSmallIcon(R.drawable.zsdk_sys_download)
      setStyle(NotificationCompat.DecoratedCustomViewStyle())
      setCustomContentView(contentView)
      contentView.setTextViewText(R.id.tv_title, String.format(TITLE_PATTERN, publicationName, issueName))
      contentView.setTextViewText(R.id.tv_text, application.getString(R.string.zsdk_download_in_progress))
      contentView.setTextViewText(R.id.tv_progress, String.format(PERCENT_PATTERN, 0))
      // Max 100 and determinate, so the values later passed to updateProgressNotification read as
      // percentages.
      contentView.setProgressBar(R.id.progress_bar, 100, 0, false)
      // For a single issue, the "x/y" counter is left unset.
      if (totalIssues > 1) {
        contentView.setTextViewText(R.id.tv_total, String.format(ISSUES_PATTERN, currentIssue, totalIssues))
      }
      progressNotification = build()
    }

    // Posted before the cover loads, so the notification appears at once.
    notificationManager.notify(PROGRESS_NOTIFICATION_ID, progressNotification)

    // Setup cover image
    val imageTarget = NotificationTarget(
      application,
      R.id.iv_cover_image,
      contentView,
      progressNotification,
      PROGRESS_NOTIFICATION_ID
    )
    // Glide loads the cover asynchronously; when the bitmap is ready, NotificationTarget sets it
    // on iv_cover_image in contentView and re-notifies under PROGRESS_NOTIFICATION_ID.
    val builder = Glide.with(application).asBitmap()
    builder.load(coverImage)
    builder.into(imageTarget)
  }

  /**
   * Edits the RemoteViews that showProgressNotification stored in the builder, the same instance
   * Glide fills, so the earlier title, counter and cover carry into each rebuild. For example,
   * progress 37 puts the bar at 37 of 100 and the text at "37%". Reading contentView is restricted
   * API, hence the suppression.
   */
  @SuppressLint("RestrictedApi")
  override fun updateProgressNotification(progress: Int, currentIssue: Int, totalIssues: Int) {
    val progressText = String.format(PERCENT_PATTERN, progress)
    val notification = progressNotificationBuilder?.let { builder ->
      builder.contentView?.setProgressBar(R.id.progress_bar, 100, progress, false)
      builder.contentView?.setTextViewText(R.id.tv_progress, progressText)
      builder.build()
    }
    notificationManager.notify(PROGRESS_NOTIFICATION_ID, notification)
  }

  override fun dismissProgressNotification() {
    notificationManager.cancel(PROGRESS_NOTIFICATION_ID)
  }

  /**
   * Built and returned without being posted; the caller decides where it is shown.
   */
  override fun getStartingNotification(): Notification {
    val builder = NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
      .setSmallIcon(R.drawable.zsdk_ic_stat_zno_icon_5)
      .setContentTitle(application.getString(R.string.zsdk_download_starting))
      .setOngoing(true)
    return builder.build()
  }

  override fun showErrorNotification() {
    val builder = NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
      .setSmallIcon(R.drawable.zsdk_ic_cancel)
      .setContentTitle(application.getString(R.string.zsdk_download_failed))
      .setContentText(application.getString(R.string.zsdk_download_error_msg))

    CalnovoPro.sdk().engine.downloadErrorPendingIntent?.let {
      val pendingIntent = PendingIntent.getActivity(application, 0, it, PendingIntent.FLAG_UPDATE_CURRENT)
      builder.setContentIntent(pendingIntent)
    }
    notificationManager.notify(ERROR_NOTIFICATION_ID, builder.build())
  }

  override fun dismissErrorNotification() {
    notificationManager.cancel(ERROR_NOTIFICATION_ID)
  }

  override fun showPausedNoConnectionNotification() {
    val builder = NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
      .setSmallIcon(R.drawable.zsdk_ic_pause)
      .setContentTitle(application.getString(R.string.zsdk_download_paused))
      .setContentText(application.getString(R.string.zsdk_connection_error_message))

    CalnovoPro.sdk().engine.downloadPausedNoInternetPendingIntent?.let {
      val pendingIntent = PendingIntent.getActivity(application, 0, it, PendingIntent.FLAG_UPDATE_CURRENT)
      builder.setContentIntent(pendingIntent)
    }
    notificationManager.notify(PAUSED_NOTIFICATION_ID, builder.build())
  }

  override fun showPausedNoDataNotification() {
    val builder = NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
      .setSmallIcon(R.drawable.zsdk_ic_pause)
      .setContentTitle(application.getString(R.string.zsdk_download_paused))
      .setContentText(application.getString(R.string.zsdk_download_using_data_not_allowed))

    CalnovoPro.sdk().engine.downloadPausedMobileDataPendingIntent?.let {
      val pendingIntent = PendingIntent.getActivity(application, 0, it, PendingIntent.FLAG_UPDATE_CURRENT)
      builder.setContentIntent(pendingIntent)
    }
    notificationManager.notify(PAUSED_NOTIFICATION_ID, builder.build())
  }

  override fun dismissPausedNotification() {
    notificationManager.cancel(PAUSED_NOTIFICATION_ID)
  }

  /**
   * Cancels all four IDs; cancelling one that is not showing has no effect.
   */
  override fun dismissNotifications() {
    notificationManager.cancel(PROGRESS_NOTIFICATION_ID)
    notificationManager.cancel(DOWNLOAD_COMPLETED_NOTIFICATION_ID)
    notificationManager.cancel(ERROR_NOTIFICATION_ID)
    notificationManager.cancel(PAUSED_NOTIFICATION_ID)
  }
}
