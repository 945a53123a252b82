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
}
