/*
 * Declares login, logout and a logged-in check for a user session; only login suspends.
 */
package app.domain.interactor

interface UserSession {
    suspend fun loginUser(user: String)
    fun logoutUser()
    fun isUserLogged(): Boolean
}
