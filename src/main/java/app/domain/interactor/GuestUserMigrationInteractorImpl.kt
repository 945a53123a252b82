/*
 * Merges a guest's entitlements into the signed-in user. shouldMergeGuestUserEntitlements checks
 * three things: the login-required flag is set, the last sync time is positive and the user id is
 * positive. When all hold, it passes the last sync time as the guest id to
 * mergeGuestUserEntitlements. That method runs a fixed sequence: a remote user merge tagged with
 * the DEVICE source type, then issues and bookmarks reassigned locally to the user id, then a
 * settings save, then an analytics click event carrying the source screen. The user id is read
 * once and reused by the merge steps.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.entitlement.repository.UserApi
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository

class GuestUserMigrationInteractorImpl(
    private val userManager: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository,
    private val authenticationApiRepository: UserApi,
    private val analyticsRepository: AnalyticsRepository,
    private val contentOwnerMigrationRepository: ContentOwnerMigrationRepository
) : GuestEntitlementsInteractor {

    /**
     * Numeric source types sent with the remote merge; only DEVICE is used in this class.
     */
    enum class MigrationSource(val sourceType: Int) {
        USER(1),
        DEVICE(2)
    }

    /**
     * Resolved on first access and cached for the instance's lifetime, so a later change of
     * signed-in user is not seen by this object.
     */
    private val userId: Long by lazy {
        userManager.getUserId()
    }

    override suspend fun shouldMergeGuestUserEntitlements(sourceScreen: String) {
        val alreadyLoggedIn = configurationRepository.isLoginRequired()

        // Meaning in this context
        // 1. getUserId is not a Guest user (must be connected)
        // 2. We have a guest id
        val shouldMIgrate = alreadyLoggedIn && userManager.getLastSyncTime() > 0 && userId > 0

        if (shouldMIgrate) {
            // The last sync time doubles as the guest id, so the positive check above is what
            // keeps a zero guest id out of the merge.
            mergeGuestUserEntitlements(sourceScreen, userManager.getLastSyncTime())
        }
    }

    override suspend fun mergeGuestUserEntitlements(sourceScreen: String, guestUserId: Long) {
        // Nothing here catches exceptions, so if the remote merge throws, the local updates,
        // settings save and event are all skipped.
        mergeRemoteContents(guestUserId)
        mergeLocalContents()
        removeGuestUser()
        sendMergeEntitlementsEvent(sourceScreen)
    }

    private fun removeGuestUser() {
        userManager.saveSettings()
    }

    private fun sendMergeEntitlementsEvent(sourceScreen: String) {
        val extras = SparseArray<String>().apply {
            put(R.string.an_param_source_screen, sourceScreen)
        }

        analyticsRepository.trackClick(R.string.an_event_merge_entitlements, extras)
    }

    private suspend fun mergeLocalContents() {
        contentOwnerMigrationRepository.updateIssues(userId)
        contentOwnerMigrationRepository.updateBookmarks(userId)
    }

    private suspend fun mergeRemoteContents(guestUserId: Long) {
        authenticationApiRepository.mergeUsers(guestUserId, userId, MigrationSource.DEVICE.sourceType)
    }

}
