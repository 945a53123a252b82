package app.domain.interactor

import app.user.repository.UserManagerRepository
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

/**
 * @see AycrCommonInteractor
 */
class CommonInteractorImpl(
    private val userManagerRepository: UserManagerRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
) : AycrCommonInteractor {

    /**
     * @see AycrCommonInteractor.downloadIssue
     */
    override suspend fun downloadIssue(issueId: Int, checkout: Boolean) {
        // The window is checked before branching, even when checkout is false.
        val isUserOnline = verifyUserOnlineIn(30)
        // Only checkout downloads need recent access; plain downloads proceed even when offline
        // past 30 days.
        if (checkout && !isUserOnline) {
            throw CalnovoErrorType.CheckoutExpiredException()
        } else {
            calnovoSdkInteractor.downloadIssue(issueId)
        }
    }

    /**
     * @see AycrCommonInteractor.openAycrIssue
     */
    @Throws(CalnovoException::class)
    override suspend fun openAycrIssue(issueID: Int, publicationId: Int) {
        // Opening needs a connection or a sync within the last 30 days.
        val isUserOnline = verifyUserOnlineIn(30)
        if (isUserOnline) {
            calnovoSdkInteractor.openReader(issueID, publicationId)
        } else {
            throw CalnovoErrorType.CheckoutExpiredException()
        }
    }

    /**
     * @see AycrCommonInteractor.verifyUserOnlineIn
     */
    override suspend fun verifyUserOnlineIn(days: Int): Boolean {
        // When online, the last sync date is never read and access is granted.
        val hasAccess = if (!isOnline()) {
            val lastSyncDate = userManagerRepository.getLastSyncDate()
            val threshold = daysToMillis(days)
            // With days = 30 and a sync 10 days ago, sync + 2,592,000,000 ms is still ahead of
            // now, so this gives true.
            !isCheckoutThresholdExpired(lastSyncDate, threshold)
        } else {
            true
        }
        return hasAccess
    }

    /**
     * Check if the app is online
     *
     * @return A boolean that indicates if the app is online
     **/
    private fun isOnline(): Boolean {
        return connectivityRepository.isConnected()
    }

    /**
     * Verifies if the threshold exceeds or not the last sync date
     *
     * @param lastSyncDate The date of the last sync
     * @param threshold The time in milliseconds allowed after the last sync
     * @return A boolean that indicates if the threshold is expired
     **/
    private fun isCheckoutThresholdExpired(lastSyncDate: Date, threshold: Long): Boolean {
        val now = Date()
        val available = lastSyncDate.time + threshold
        // A strict comparison, so at exactly the boundary the threshold is not yet expired.
        return available < now.time
    }

    /**
     * Converts a number of days to milliseconds
     *
     * @param daysThreshold The number of days after the last sync
     * @return The number of days in milliseconds
     **/
    private fun daysToMillis(daysThreshold: Int): Long {
        // 30 days is 2,592,000,000 ms, which is past Int range, so a Long is returned.
        return TimeUnit.DAYS.toMillis(daysThreshold.toLong())
    }

}
