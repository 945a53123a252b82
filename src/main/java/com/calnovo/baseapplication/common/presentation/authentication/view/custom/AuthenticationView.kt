package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Contract for screens that run authentication: loading state plus one success or error callback
 * per attempt.
 */
interface AuthenticationView : AuthViewMarker {
  /**
   * Show loader on the view.
   */
  fun showLoading()

  /**
   * Hide loader on the view.
   */
  fun hideLoading()

  /**
   * Callback that notifies success on authentication response.
   */
  fun onAuthenticationSuccess()

  /**
   * Callback that notifies error on authentication response.
   * @param message, error message.
   */
  fun onAuthenticationError(message: String)
}
