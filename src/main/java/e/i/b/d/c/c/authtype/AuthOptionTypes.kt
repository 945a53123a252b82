/*
 * Maps configured auth option names to the integer view types AuthOptionsAdapter switches on;
 * unrecognised names give -1.
 */
package e.i.b.d.c.c.authtype

private const val UNKNOWN_AUTH_OPTION = -1

internal fun String.toAuthViewType() = when (this) {
    "signin" -> 0
    "facebook" -> 1
    "auth0" -> 2
    "auth0_label" -> 5
    "fh_signup" -> 7
    "gigya" -> 11
    "gigya_signin_label" -> 12
    "gigya_signup" -> 13
    "signin_label" -> 8
    "signup" -> 9
    "fh_signin" -> 10
    else -> UNKNOWN_AUTH_OPTION
}
