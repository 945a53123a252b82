package app.session.facebook

import app.user.session.UserSession
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager

/**
 * Class to handle possible events while accessing Facebook functionality.
 */
class FacebookSessionManager : UserSession {

    /**
     * Checks if a user is currently logged
     */
    override fun isUserLogged(): Boolean =
        FacebookSdk.isInitialized().not() || AccessToken.getCurrentAccessToken() != null

    /**
     * Logout user
     */
    override fun logoutUser() {
        // Calling logOut before the SDK is initialized is avoided; when it is not initialized
        // there is no Facebook session to clear.
        if (FacebookSdk.isInitialized()) LoginManager.getInstance().logOut()
    }
}
