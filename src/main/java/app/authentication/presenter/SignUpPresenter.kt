package app.authentication.presenter

import app.interactor.auth.SignInState
import android.util.Log
import android.util.SparseArray
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import app.auth.partialsignup.SignInView
import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthConfig
import app.domain.interactor.SignUpForm
import app.navigation.AppNavigator
import app.task.base.BaseTaskRunner
import java.io.IOException
import e.i.b.d.c.c.authtype.toAuthViewType

class SignUpPresenter(
    private var signUpContract: SignInView,
    private val signUpInteractor: SignUpForm,
    private val authenticationTrackingInteractor: AuthAnalyticsTracker,
    private val authenticationConfigurationInteractor: AuthConfig,
    private val resourcesRepository: ResourcesRepository,
    private val navigator: AppNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner() {

  private val passwordValidationRule: String by lazy {
    resourcesRepository.getString(signUpInteractor.passwordValidationRule())
  }

  fun signUpProcess(
      email: String,
      password: String,
      passwordConfirmation: String,
      optOutMarketing: Boolean,
      accountId: String?,
      firstName: String?,
      lastName: String?
  ) {
    // Validation failure has already notified the view, so no progress is shown and no sign-up
    // request is made.
    if (validateFields(email, password, passwordConfirmation, firstName, lastName)) {
      showProgress()
      // Success tracks the sign-up before notifying the view; both paths hide progress, but on
      // error it is hidden before the specific error is reported.
      runTask(block = {
        signUpInteractor.doSignUp(
            email, password, optOutMarketing, accountId.orEmpty(), firstName.orEmpty(), lastName.orEmpty()
        )
      },
          onSuccess = {
            authenticationTrackingInteractor.trackSignUpAction(signUpContract.getSourceScreen())
            handleSuccess()
            hideProgress()
          }, onError = {
        hideProgress()
        if (it is CalnovoException) {
          // CalnovoException is checked before GigyaException; any other throwable falls through to
          // the generic unexpected-error message.
          handleCalnovoException(it)
        } else if (it is GigyaException) {
          handleGigyaException(it)
        } else {
          notifyUnexpectedError()
        }
      }, dispatchers = coroutineDispatchers)
    }
  }

  private fun handleGigyaException(gigyaException: GigyaException) {
    // Only this error code and error item pair is reported to the view
    if (gigyaException.errorCode == 400009) {
      // Any other error item under 400009, and any other error code, is dropped silently with no
      // view callback.
      when (gigyaException.errorItem) {
        400003 ->
          notifyAuthenticationFailedError(
              gigyaException.internalCode,
              gigyaException.localizedMessage ?: ""
          )
      }
    }
  }

  private fun handleCalnovoException(calnovoException: CalnovoException) {
    when (calnovoException) {
      is CalnovoErrorType.ApiError -> {
        // An IOException here is logged and downgraded to the unexpected-error message.
        try {
          // Missing code or message is passed as an empty string rather than null.
          notifyAuthenticationFailedError(
              calnovoException.zenithCode ?: "",
              calnovoException.sdkMessage ?: ""
          )
        } catch (e: IOException) {
          Log.e(SignUpPresenterLogTag.TAG, "onError: ${e.message}", e)
          notifyUnexpectedError()
        }
      }
      is CalnovoErrorType.NetworkError -> {
        notifyNetworkError()
      }
      else -> notifyUnexpectedError()
    }
  }

  private fun validateFields(
      email: String,
      password: String,
      passwordConfirmation: String,
      firstName: String?,
      lastName: String?
  ): Boolean {
    // Checks run in a fixed order and stop at the first failure, so the view only ever sees one
    // field error at a time.
    if (!signUpInteractor.validateEmail(email)) {
      notifyIncorrectEmail()
      return false
    }
    // A null first or last name means the field is not collected and is skipped, while a non-null
    // empty value is still validated.
    if (firstName != null) {
      if (!signUpInteractor.validateFirstName(firstName)) {
        notifyEmptyFirstName()
        return false
      }
    }
    if (lastName != null) {
      if (!signUpInteractor.validateLastName(lastName)) {
        notifyEmptyLastName()
        return false
      }
    }
    // The rule string is resolved lazily from resources on first validation, then reused.
    if (!signUpInteractor.validatePassword(password, passwordValidationRule)) {
      notifyIncorrectPasswordFormat()
      return false
    }
    if (!signUpInteractor.matchPasswords(password, passwordConfirmation)) {
      notifyPasswordMissmatch()
      return false
    }
    return true
  }

  fun getSignUpExtraOptions() {
    val typesOptions = signUpInteractor.getProperAuthOptions()
    // An empty option list hides the extra sign-up section instead of adding nothing.
    if (typesOptions.isNotEmpty()) {
      signUpContract.addExtraSignUpOptions(typesOptions)
    } else {
      signUpContract.hideExtraSignUpOptions()
    }
  }

  fun toViewType(authOption: String): Int {
    return authOption.toAuthViewType()
  }

  fun getTextsToOverride(): Map<SignInState, Int> {
    return signUpInteractor.overrideTexts()
  }

  fun checkCurrentCydenexRequiresExplicitConsent() {
    showProgress()
    // If the consent lookup fails, consent is treated as required, so the view asks for it rather
    // than skipping it.
    runTask(
        block = {
            signUpInteractor.currentCydenexRequiresExplicitConsent()
        },
        dispatchers = coroutineDispatchers,
        onSuccess = { requiresConsent ->
            hideProgress()
            signUpContract.checkConsent(requiresConsent)
        },
        onError = {
            hideProgress()
            signUpContract.checkConsent(true)
        }
    )
  }

  fun checkExistsPublisherName() {
    if (authenticationConfigurationInteractor.existsPublisherName()) {
      // A custom privacy URL alone selects the privacy-only text; a custom terms URL alone falls
      // back to the plain terms text.
      val publisherTermsAndConditionsTextId = if (authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl() && authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl()) {
        R.string.sign_up_terms_and_conditions_privacy_policy_publisher
      } else if (authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl()) {
        R.string.sign_up_privacy_policy_publisher
      } else {
        R.string.sign_up_terms_and_conditions_publisher
      }
      // Text overrides from the sign-up form win over the defaults for both the legal and the
      // opt-in strings.
      signUpContract.showPublisherLegalInformation(
          signUpInteractor.overrideLegalText() ?: publisherTermsAndConditionsTextId,
          signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in_publisher
      )
    } else {
      val termsOfServiceNameTextId =
          signUpInteractor.overrideLegalText() ?: R.string.sign_up_terms_and_conditions_and_cookies
      signUpContract.showLegalInformation(
          termsOfServiceNameTextId,
          signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in
      )
    }
  }

  fun getPublisherName(): String {
    return authenticationConfigurationInteractor.getPublisherName().orEmpty()
  }

  fun openSignUpCookies() {
    navigator.navigateToCookiesPolicy(
        R.string.legal_notices_item,
        R.string.cookies_url
    )
  }

  fun openSignUpTermsOfService(sourceScreen: String) {
    navigator.navigateToTermsOfService(
        R.string.legal_notices_item,
        authenticationConfigurationInteractor.getTermsOfServiceUrl()
    )
    // Tracking happens after navigation starts, so a throw from the navigator skips the event.
    trackOpenTermsOfServiceEvent(sourceScreen)
  }

  fun openSignUpPrivacyPolicy(sourceScreen: String) {
    navigator.navigateToPrivacyPolicy(
        R.string.legal_notices_item,
        authenticationConfigurationInteractor.getPrivacyPolicyUrl()
    )
    trackOpenPrivacyPolicyEvent(sourceScreen)
  }

  fun hasCustomPrivacyPolicyUrl() = authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl()

  fun hasCustomTermsOfServiceUrl() = authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl()

  /**
   * Unlike the terms-of-service link, this publisher link is not tracked.
   */
  fun openSignUpPublisherTermsAndConditions() {
    navigator.navigateToTermsOfService(
        R.string.legal_notices_item,
        authenticationConfigurationInteractor.getTermsOfServiceUrl()
    )
  }

  private fun trackOpenTermsOfServiceEvent(paramSourceScreen: String) {
    // Event parameters are keyed by string resource id, not by literal key text.
    val params = SparseArray<String>()
    params.put(R.string.an_param_source_screen, paramSourceScreen)

    authenticationTrackingInteractor.trackClickOnConditionsLink(
        R.string.an_click_terms_and_conditions,
        params
    )
  }

  private fun trackOpenPrivacyPolicyEvent(paramSourceScreen: String) {
    val params = SparseArray<String>()
    params.put(R.string.an_param_source_screen, paramSourceScreen)

    authenticationTrackingInteractor.trackClickOnConditionsLink(
        R.string.an_click_privacy_policy,
        params
    )
  }

  private fun notifyIncorrectEmail() {
    signUpContract.incorrectEmail()
  }

  private fun notifyEmptyFirstName() {
    signUpContract.firstNameEmpty()
  }

  private fun notifyEmptyLastName() {
    signUpContract.lastNameEmpty()
  }

  private fun notifyIncorrectPasswordFormat() {
    signUpContract.incorrectPasswordFormat()
  }

  private fun notifyPasswordMissmatch() {
    signUpContract.passwordsMismatch()
  }

  private fun notifyNetworkError() {
    signUpContract.onNetworkError()
  }

  internal fun notifyUnexpectedError() {
    signUpContract.onUnexpectedError()
  }

  private fun notifyAuthenticationFailedError(code: String, message: String) {
    signUpContract.onAuthenticationFailed(code, message)
  }

  private fun showProgress() {
    signUpContract.showLoading()
  }

  internal fun hideProgress() {
    signUpContract.hideLoading()
  }

  internal fun handleSuccess() {
    signUpContract.onSuccess()
  }
}
