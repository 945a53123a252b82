/*
 * Contract to record a session start and ask whether a user is logged in.
 */
package app.domain.interactor

interface SessionManager {
    fun registerSessionStart()

    fun isUserLogged(): Boolean

}
