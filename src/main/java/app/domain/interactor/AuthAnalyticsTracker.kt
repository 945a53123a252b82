/*
 * Declares the analytics hooks for clicks on the conditions link and for sign-in and sign-up
 * actions.
 */
package app.domain.interactor

import android.util.SparseArray

interface AuthAnalyticsTracker {
	fun trackClickOnConditionsLink(action: Int, data:SparseArray<String>?)
	fun trackSignInAction(typeSignIn: String)
	fun trackSignUpAction(typeSignIn: String)
}
