/*
 * Logs the user out and answers simple questions about configuration, login state and the stored
 * user. Logout first clears data according to the kind of user, then wipes the stored user info,
 * and then clears the state all users share: payment country, analytics, push session, SDK
 * sign-in, shortcuts, social login, recent searches and sign-in type. UserManagerRepository is
 * read and written at every stage, so the order of these steps decides which values are still
 * present when each step reads them.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.search.history.RecentSearch
import app.session.SessionTracker
import app.shortcut.presenter.ShortcutPresenter
import app.user.repository.UserAccessLevel
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

class UserProfileInteractorImpl(
	private val authenticationDatabaseRepository: UserDao,
	private val userManagerRepository: UserManagerRepository,
	private val calnovoAnalyticsRepository: AnalyticsRepository,
	private val pushNotificationsRepository: SessionTracker,
	private val recentSearchRepository: RecentSearch,
	private val socialLoginInteractor: SocialLoginInteractor,
	private val configurationRepository: ConfigurationRepository,
	private val calnovoSdkInteractor: CalnovoSdkInteractor,
	private val newsstandsDatabaseRepository: LibraryIssueDao,
	private val launcherShortcutsInteractor: ShortcutPresenter
): UserProfileInteractor {

	override fun hasGigya() = configurationRepository.hasGigya()

	override fun hasAuth0() = configurationRepository.hasAuth0()

	/**
	 * clearUserTypeSpecificData runs first and reads guest and login state; clearCommonData runs
	 * last and ends with clearSignInType.
	 */
	override suspend fun logoutUser() {
		clearUserTypeSpecificData()
		authenticationDatabaseRepository.cleanupUserInfo()
		clearCommonData()
	}

	/**
	 * The guest check comes first, so a user who has a sync time and is also logged in takes the
	 * guest path. Guests lose only their own issues. A logged-in non-guest loses all library
	 * issues, signed-in data and SDK state, and auto login is turned off. Everyone ends with
	 * reading mode GUEST or NONE.
	 */
	internal suspend fun clearUserTypeSpecificData() {
		if (isGuestUser()) {
			val issuesToBeDeleted = calnovoSdkInteractor.getIssuesInformation()
			filterUserIssuesAndDelete(issuesToBeDeleted)
			userManagerRepository.setReadingMode(UserAccessLevel.GUEST)
		} else {
			if(isUserLogged()) {
				newsstandsDatabaseRepository.deleteLibraryIssues()
				userManagerRepository.clearSignedInUserData()
				calnovoSdkInteractor.reset()
				userManagerRepository.setAutoLogin(false)
				userManagerRepository.setReadingMode(UserAccessLevel.NONE)
			} else {
				userManagerRepository.setReadingMode(UserAccessLevel.NONE)
			}
		}
	}

	// Owner type 0 marks issues owned by the user
	internal suspend fun filterUserIssuesAndDelete(issuesToBeDeleted: List<IssueInformation>): Boolean =
		issuesToBeDeleted.filter { it.ownerType == 0 }.takeIf { it.isNotEmpty() }?.let {
			// If no issue has owner type 0, nothing is deleted and the result is true. Otherwise
			// deleteUserIssues gives the result; for owner types 0, 1 and 0, two issues are
			// deleted.
			deleteUserIssues(it)
		} ?: true


	/**
	 * The list is filtered again, so callers may pass it unfiltered. Library rows are removed
	 * before the SDK call, and only the SDK's result is returned.
	 */
	internal suspend fun deleteUserIssues(issues: List<IssueInformation>): Boolean {
		val issuesToDelete = issues.filter { it.ownerType == 0 }.map { it.issueId }

		newsstandsDatabaseRepository.deleteLibraryIssues(issuesToDelete)
		return calnovoSdkInteractor.deleteIssues(issuesToDelete, true)
	}

	private fun clearCommonData() {
		userManagerRepository.clearPaymentProfileCountryAndStateCode()
		calnovoAnalyticsRepository.flushEvents()
		calnovoAnalyticsRepository.trackRemoteIdentifier("")
		pushNotificationsRepository.logout()
		calnovoSdkInteractor.signOut()
		launcherShortcutsInteractor.clearAllShortcuts()
		// Tracking runs before clearSignInType at the end, so the stored value it reads is still
		// present.
		trackActionLogout()
		socialLogout()
		recentClear()
		userManagerRepository.clearSignInType()
	}

	@SuppressWarnings("MagicNumber")
	private fun trackActionLogout() {
		// The click is tracked only when a sign-in type is stored. The single parameter is keyed
		// by a string resource id.
		userManagerRepository.getSignInType().let { signInType ->
			if (signInType.isNotEmpty()) {
				val map = SparseArray<String>(1).apply {
					put(R.string.an_param_sign_in_type, signInType)
				}
				calnovoAnalyticsRepository.trackClick(R.string.an_action_sign_out, map)
			}
		}
	}

	private fun socialLogout() {
		// check if user was logged in 
		if (socialLoginInteractor.isUserLogged()) {
			// Auto login is turned off here as well, because a non-logged-in user skips the
			// earlier reset.
			socialLoginInteractor.logoutUser()
			userManagerRepository.setAutoLogin(false)
		}
	}

	private fun recentClear() {
		recentSearchRepository.clearRecentSearchHistory()
	}
	
	/**
	 * Any last sync time above zero counts as a guest; zero or below does not.
	 */
	private fun isGuestUser() = userManagerRepository.getLastSyncTime() > 0

	override suspend fun getUserInformation(): UserTable = authenticationDatabaseRepository.getCurrentUser()

	override fun isSocialUser() = userManagerRepository.isSocialUser()

	fun isUserLogged() = userManagerRepository.isUserLogged()

}
