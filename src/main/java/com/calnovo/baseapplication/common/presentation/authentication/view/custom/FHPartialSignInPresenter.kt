package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import androidx.annotation.StringRes

/**
 * Presenter responsible for FH partial sign in action.
 */
interface FHPartialSignInPresenter {

  /**
   * Method responsible for login action.
   */
  fun partialSignInFH(origin: String)

  /**
   * @param eventResId, associated string id of the event.
   * @param origin, associated screen of the event.
   */
  fun trackEvent(@StringRes eventResId: Int, origin: String)
}
