package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Base interface for auth label actions.
 */
interface AuthActionLabelListener {
  /**
   * Method responsible to execute action on click.
   */
  fun onAuthActionLabelClicked()

  /**
   * Event tracking template method.
   */
  fun trackEvent(origin: String)
}
