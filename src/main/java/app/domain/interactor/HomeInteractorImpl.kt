/*
 * Implements SessionManager by handing the login check to the user repository and session-start
 * registration to the session tracker, keeping no state of its own.
 */
package app.domain.interactor

import app.session.SessionTracker
import app.user.repository.UserManagerRepository

/**
 * @see SessionManager
 */
class HomeInteractorImpl(
    private val localyticsRepository: SessionTracker,
    private val userManagerRepository: UserManagerRepository
) : SessionManager {

    /**
     * @see SessionManager.isUserLogged
     */
    override fun isUserLogged(): Boolean {
        return userManagerRepository.isUserLogged()
    }

    /**
     * @see SessionManager.registerSessionStart
     */
    override fun registerSessionStart() {
        localyticsRepository.registerSessionStart()
    }
}
