/*
 * Assigns a GigyaAuthPresenter in one static call; the sign-up and sign-in button setters take the
 * same presenter type.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a GigyaAlreadyHaveAccountButton.
 */
public final class GigyaAuthSignInLabelMembers {
  private GigyaAuthSignInLabelMembers() {
  }

  public static void injectPresenter(GigyaAlreadyHaveAccountButton instance, GigyaAuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
