/*
 * Writes the GigyaAuthPresenter directly into the button's field, which therefore must not be
 * private.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a GigyaDontHaveAccountButton.
 */
public final class GigyaAuthSignUpLabelMembers {
  private GigyaAuthSignUpLabelMembers() {
  }

  public static void injectPresenter(GigyaDontHaveAccountButton instance, GigyaAuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
