/*
 * Declares one authentication step that implementations run against a given Activity.
 */
package app.auth

import android.app.Activity

interface Authenticator2 {
    fun authenticate(activity: Activity)
}
