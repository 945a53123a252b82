package app.interactor.auth

/**
 * Each object is one step or outcome of the sign-in flow, ranging from progress and data updates
 * to API and SDK errors and cancellation; as singletons they are compared by identity and carry no
 * data.
 */
sealed class SignInState {

    //Sign in user
    object SignInUser : SignInState()

    //Error in Mobile v2 API
    object MobileApiError : SignInState()

    //Error in Calnovo SDK
    object CalnovoSdkError : SignInState()

    //Entitlement API
    object EntitlementApi : SignInState()

    //Error in Entitlement API
    object EntitlementApiError : SignInState()

    //Entitlement Error
    object EntitlementError : SignInState()

    //Create default Cydenex
    object CreateDefaultCydenex : SignInState()

    //Showing sign in progress
    object ShowSignInProgress : SignInState()

    //Error in Sign in function
    object SignInError : SignInState()

    //sign in canceled
    object SignInCanceled : SignInState()

    //updating account information
    object UpdateAccountInformation : SignInState()

    //Home screen was updated
    object HomeScreenUpdated : SignInState()

    //new content-API-data in Calnovo SDK
    object NewContentApiData : SignInState()

    //clearing user data
    object ClearUserData : SignInState()

    //finish signin-up flow
    object FinishSignInFlow : SignInState()

    //saia subscription taken into consideration
    object SaiaSubscription : SignInState()

    // Text slots of the authentication forms, keys of the texts an interactor overrides
    object Title : SignInState()
    object Description : SignInState()
    object Button : SignInState()
    object EmailHint : SignInState()
    object PasswordHint : SignInState()
    object FirstNameHint : SignInState()
    object LastNameHint : SignInState()
    object ConfirmPasswordHint : SignInState()
    object ForgotPasswordLabel : SignInState()
    object SubmitButton : SignInState()
    object SuccessMessage : SignInState()

    // The names each form gives those same slots
    companion object {
        val Text = Description
        val SignInButton = Button
        val EmailTip = EmailHint
        val PasswordTip = PasswordHint
        val ForgotButton = ForgotPasswordLabel
        val ForgotPasswordTitle = Title
        val ForgotPasswordDescription = Description
        val SendButton = SubmitButton
        val SIGN_IN_TITLE = Title
        val SIGN_IN_DESCRIPTION = Description
        val SIGN_IN_MAIN_BUTTON = Button
        val SIGN_IN_MAIN_BUTTON_TIP = EmailHint
        val SIGN_IN_MAIN_BUTTON_ALT_TIP = FirstNameHint
        val SIGN_IN_SECONDARY_BUTTON_TIP = LastNameHint
        val SIGN_IN_SECONDARY_BUTTON_ALT_TIP = PasswordHint
        val SIGN_IN_MAIN_BUTTON_SECONDARY_TIP = ConfirmPasswordHint
    }
}
