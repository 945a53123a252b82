/*
 * Builds an ongoing, low-priority notification and posts it, keeping it in a shared field and
 * returning it. The article name is the title, the publication name is the text, and no timestamp
 * is shown. Every post uses the fixed NOTIFICATION_ID, so each create call replaces the earlier
 * notification instead of adding another.
 */
package com.calnovo.sdk.tts.player

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calnovo.sdk.R

object NotificationPlayer {
    const val TAG = "ttsNotiPlayer"
    const val CHANNEL_ID = "com.calnovo.tts.1001"
    const val NOTIFICATION_ID = 1
    private lateinit var notification: Notification
    val CHANNEL_NAME_RES = R.string.zsdk_tts_channel_name
    val CHANNEL_DESCRIPTION_RES = R.string.zsdk_tts_channel_description

    fun create(context: Context, publicationName: String, articleName: String): Notification {
        val notificationManager = NotificationManagerCompat.from(context)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_voice_over)
            .setContentTitle(articleName)
            .setContentText(publicationName)
            .setOngoing(true)
            .setShowWhen(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        notification = builder.build()
        notificationManager.notify(NOTIFICATION_ID, notification)

        return notification
    }
}
