package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import androidx.annotation.StringRes

/**
 * Presenter for FH sign-in; origin is the source screen, which is passed on for tracking.
 */
interface FHPresenter {
  /**
   * Method responsible for login action.
   */
  fun signInFH(origin: String)

  /**
   * @param eventResId, associated string id of the event.
   * @param origin, associated screen of the event.
   */
  fun trackEvent(@StringRes eventResId: Int, origin: String)
}
