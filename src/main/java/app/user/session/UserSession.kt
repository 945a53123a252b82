/*
 * Reports whether a user is logged in and logs users out.
 */
package app.user.session

interface UserSession {

    fun isUserLogged(): Boolean

    fun logoutUser()
}
