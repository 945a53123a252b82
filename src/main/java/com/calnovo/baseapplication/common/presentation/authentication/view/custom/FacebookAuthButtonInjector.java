/*
 * Gives the button its SocialLoginPresenter by direct field assignment, so that field must not be
 * private.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a FacebookAuthButton.
 */
public final class FacebookAuthButtonInjector {
  private FacebookAuthButtonInjector() {
  }

  public static void injectPresenter(FacebookAuthButton instance, SocialLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
