/*
 * Handles sign-in and sign-out for the SDK. signIn stores the user id in the user repository and
 * in analytics, then launches a background task that starts the downloader and syncs bookmarks.
 * signOut sets the stored id to -1 and launches a task that stops the downloader. Both tasks run
 * through launchTask with the injected dispatchers, and each one's errors go to a handler that
 * only logs the message. getApiToken hands the OAuth API to the token manager and returns its
 * result.
 */
package com.calnovo.sdk

import android.util.Log
import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTask
import com.calnovo.sdk.data.webservice.ApiToken
import com.calnovo.sdk.data.webservice.OauthApi
import com.calnovo.sdk.data.webservice.TokenManager
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.repository.UserRepository

private val TAG = AuthManager::class.java.name

@Suppress("TooManyFunctions")
internal class AuthManager constructor(
    private val tokenManager: TokenManager,
    private val userRepository: UserRepository,
    private val downloadServiceInteractor: DownloadServiceInteractor,
    private val oauthApi: OauthApi,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val bookmarkInteractor: BookmarkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : CalnovoProAuth {

    /**
     * Inside the task, the download start and the bookmark sync run in that order. If
     * startDownloader throws, the error is logged and syncBookmarks is not reached.
     */
    private fun signInAction() {
        launchTask(
            task = {
                downloadServiceInteractor.startDownloader()
                bookmarkInteractor.syncBookmarks()
            },
            errorHandler = { Log.e(TAG, it.message ?: "") },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun signOutAction() {
        launchTask(
            task = {
                downloadServiceInteractor.stopDownloader()
            },
            errorHandler = { Log.e(TAG, it.message ?: "") },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun getApiToken(): ApiToken? = tokenManager.getApiToken(oauthApi)

    override fun signIn(userId: Long) {
        userRepository.userId = userId
        calnovoAnalyticsRepository.setUserId(userId)
        signInAction()
    }

    override fun signOut() {
        // -1 marks that no user is signed in
        userRepository.userId = -1L
        // Only the repository id is reset here; unlike signIn, nothing is sent to analytics.
        signOutAction()
    }
}
