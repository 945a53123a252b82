package app.domain.interactor

import com.calnovo.common.domain.exception.CalnovoException

/**
 * Issue access depends on being online or on a recent enough last sync; CommonInteractorImpl
 * applies a 30-day window.
 */
interface AycrCommonInteractor {

    /**
     * Download an issue locally
     * **/
    suspend fun downloadIssue(issueId: Int, checkout: Boolean)

    /**
     * Open an issue
     *
     * @param issueID The unique identifier of the issue
     * @param publicationId The unique identifier of the magazine publication of the issue
     * @exception CheckoutExpired The issue can't be checked out
     * **/
    @Throws(CalnovoException::class)
    suspend fun openAycrIssue(issueID: Int, publicationId: Int)

    /**
     * Verifies user last sync
     *
     * @param days number of days
     * @return a boolean that indicates if the device is online or was synced within the given days
     */
    suspend fun verifyUserOnlineIn(days: Int): Boolean
}
