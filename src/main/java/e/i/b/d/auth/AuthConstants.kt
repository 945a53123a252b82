/*
 * Auth0 web login settings. The audience is a format string that is filled with the domain.
 */
package e.i.b.d.auth

object AuthConstants {
  internal const val AUTH0_SCOPE = "openid profile"
  internal const val AUTH0_SCHEME = "pling"
  internal const val AUTH0_AUDIENCE = "https://%s/userinfo"

  internal val TAG = AuthRepository::class.java.simpleName
}
