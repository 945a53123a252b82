/*
 * Assigns a GigyaAuthPresenter straight to the button's field, with no check on the argument.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a GigyaSignInButton.
 */
public final class GigyaSignInButtonMembers {
  private GigyaSignInButtonMembers() {
  }

  public static void injectPresenter(GigyaSignInButton instance, GigyaAuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
