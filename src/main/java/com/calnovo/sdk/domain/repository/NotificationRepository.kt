package com.calnovo.sdk.domain.repository

import android.app.Notification

/**
 * Builds and updates the download notifications.
 */
interface NotificationRepository {
    /**
     * Returns the starting notification.
     *
     * @return Notification
     */
    fun getStartingNotification(): Notification

    /**
     * Shows a progress notification and updates the progress according the publication percentage.
     *
     * @param issueName Issue name.
     * @param publicationName Publication name (the notification title).
     * @param coverImage Cover image of the issue.
     * @param currentIssue number of issues completed.
     * @param totalIssues number of issues to download.
     */
    fun showProgressNotification(
        issueName: String, publicationName: String,
        coverImage: String, currentIssue: Int, totalIssues: Int
    )

    /**
     * Shows when the publications is paused because of no internet connection.
     */
    fun showPausedNoConnectionNotification()

    /**
     * Shows that the download is completed.
     */
    fun showDownloadCompletedNotification(issueId: Int)

    /**
     * Updates progress of completed progress on notification.
     *
     * @param progress int value showing the completed progress.
     * @param storyTotals number of total stories.
     */
    fun updateProgressNotification(
        progress: Int, storyTotals: Int,
        issueId: Int
    )

    /**
     * Shows that the publications is paused because of no data connection and the settings downloads
     * is only for wifi.
     */
    fun showPausedNoDataNotification()

    /**
     * Shows an error notification for process fail message.
     */
    fun showErrorNotification()

    /**
     * Cancels all notifications.
     */
    fun dismissNotifications()

    /**
     * Method to dismiss error pause notification.
     */
    fun dismissErrorNotification()

    /**
     * Dismisses the paused notification.
     */
    fun dismissPausedNotification()

    /**
     * Dismiss progress notification.
     */
    fun dismissProgressNotification()
}
