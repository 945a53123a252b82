/*
 * Starts Auth0 web login from an activity, set up with the app scheme, a userinfo audience and a
 * scope. On success the access token goes to the navigator. Both failure callbacks only log.
 */
package e.i.b.d.auth

import android.app.Activity
import android.app.Dialog
import android.util.Log
import app.navigation.AppNavigator
import app.auth.Authenticator2
import com.audiencemedia.app501.R
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.WebAuthProvider

class AuthRepository(
  private val navigator: AppNavigator
) : Authenticator2 {

  override fun authenticate(activity: Activity) {
    val auth0 = WebAuthProvider.init(activity)
    auth0.withScheme(AuthConstants.AUTH0_SCHEME)
    // Fills the %s in the audience template with the domain string resource.
    val userInfoUrl = String.format(
      AuthConstants.AUTH0_AUDIENCE,
      activity.resources.getString(R.string.com_auth0_domain)
    )
    auth0.withAudience(userInfoUrl)
    auth0.withScope(AuthConstants.AUTH0_SCOPE)
    auth0.start(activity, object : AuthCallback {
      override fun onFailure(dialog: Dialog) {
        Log.e(AuthConstants.TAG, "Auth0 Unexpected error")
      }

      override fun onSuccess(credentials: Credentials) {
        // A null access token becomes an empty string, so navigation still happens.
        navigator.navigateToPlingAuthentication(credentials.accessToken ?: "")
      }

      override fun onFailure(exception: AuthenticationException) {
        Log.e(AuthConstants.TAG, "Auth0 Unexpected error", exception)
      }
    })
  }
}
