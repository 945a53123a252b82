/*
 * Stores the given GuestMergeView in the activity's guestMergePresenter field; no instances exist
 * because the constructor is private.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

/**
 * Sets the injected presenter of a AuthenticationActivity.
 */
public final class AuthenticationActivityInjector {
  private AuthenticationActivityInjector() {
  }

  public static void injectPresenter(AuthenticationActivity instance, GuestMergeView presenter) {
    instance.guestMergePresenter = presenter;
  }
}
