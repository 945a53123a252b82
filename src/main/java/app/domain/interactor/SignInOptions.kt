/*
 * Lists the option strings that AuthOptionsProvider keeps for sign-in view types.
 */
package app.domain.interactor

internal val SIGN_IN_OPTIONS = arrayListOf(
	"facebook",
	"signin_label",
	"auth0",
	"gigya_signin_label"
)
