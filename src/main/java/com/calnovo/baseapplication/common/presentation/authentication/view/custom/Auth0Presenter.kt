package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import androidx.annotation.StringRes

/**
 * Presenter responsible for Auth0 login.
 */
interface Auth0Presenter {

  /**
   * Method responsible for login action.
   */
  fun signInAuth0()

  /**
   * @param eventResId, associated string id of the event.
   * @param origin, associated screen of the event.
   */
  fun trackEvent(@StringRes eventResId: Int, origin: String)
}
