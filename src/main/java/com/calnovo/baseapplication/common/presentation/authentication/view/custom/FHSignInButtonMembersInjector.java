/*
 * Writes the given FHPresenter into the button's presenter field; a null presenter is stored as it
 * is.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a FHSignInButton.
 */
public final class FHSignInButtonMembersInjector {
  private FHSignInButtonMembersInjector() {
  }

  public static void injectPresenter(FHSignInButton instance, FHPresenter presenter) {
    instance.presenter = presenter;
  }
}
