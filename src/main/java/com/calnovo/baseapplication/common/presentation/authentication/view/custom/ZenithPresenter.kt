package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import androidx.annotation.StringRes

/**
 * Presenter responsible for Zenith login.
 */
interface ZenithPresenter {

  /**
   * Method responsible for login action.
   */
  fun signInZenith(origin: String)

  /**
   * @param eventResId, associated string id of the event.
   * @param origin, associated screen of the event.
   */
  fun trackEvent(@StringRes eventResId: Int, origin: String)

  /**
   * Method responsible for sign up action
   */
  fun signUpZenith(origin: String)
}
