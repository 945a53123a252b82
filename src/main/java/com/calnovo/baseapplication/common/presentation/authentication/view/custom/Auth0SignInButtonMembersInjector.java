/*
 * Puts an Auth0Presenter into the button's presenter field, overwriting any presenter set before.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a Auth0SignInButton.
 */
public final class Auth0SignInButtonMembersInjector {
  private Auth0SignInButtonMembersInjector() {
  }

  public static void injectPresenter(Auth0SignInButton instance, Auth0Presenter presenter) {
    instance.presenter = presenter;
  }
}
