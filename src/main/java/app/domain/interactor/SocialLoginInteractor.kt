package app.domain.interactor

import app.interactor.auth.SignInDecorator
import app.entitlement.repository.UserApi
import app.user.session.UserSession as SocialFacebookRepository
import app.user.repository.UserManagerRepository

/**
 * Implements specific behaviour for Facebook login flow.
 */
class SocialLoginInteractor(private val userManagerRepository: UserManagerRepository,
							private val authenticationApiRepository: UserApi,
							private val socialFacebookRepository: SocialFacebookRepository,
							private val commonSignInInteractor: SignInDecorator,
							private val signInType: String) : UserSession {

	/**
	 * Logs out only through the Facebook repository.
	 */
	override fun logoutUser() {
		socialFacebookRepository.logoutUser()
	}

	override fun isUserLogged(): Boolean = socialFacebookRepository.isUserLogged()

	/**
	 * Sequence: read the stored cydenex id, exchange the Facebook token for a user response,
	 * then hand that response with signInType to the shared sign-in decorator.
	 */
	override suspend fun loginUser(facebookToken: String) {
		val cydenexId = userManagerRepository.getCydenexId()
		val userResponse =  authenticationApiRepository.socialLogin(cydenexId, facebookToken)
		commonSignInInteractor.decorateSignIn(userResponse, signInType)
	}

}
