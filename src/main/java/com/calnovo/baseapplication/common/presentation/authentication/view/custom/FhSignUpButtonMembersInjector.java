/*
 * Stores an FHPartialSignInPresenter in the button's presenter field; calling it again replaces
 * the earlier one.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a FhSignUpButton.
 */
public final class FhSignUpButtonMembersInjector {
  private FhSignUpButtonMembersInjector() {
  }

  public static void injectPresenter(FhSignUpButton instance, FHPartialSignInPresenter presenter) {
    instance.presenter = presenter;
  }
}
