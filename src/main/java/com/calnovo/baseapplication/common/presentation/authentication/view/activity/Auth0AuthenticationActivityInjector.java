/*
 * Static helper that stores the given SignInView in the activity's auth0AuthenticationPresenter
 * field; its private constructor means it is never instantiated.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

/**
 * Sets the injected auth0AuthenticationPresenter of a Auth0AuthenticationActivity.
 */
public final class Auth0AuthenticationActivityInjector {
  private Auth0AuthenticationActivityInjector() {
  }

  public static void injectAuth0AuthenticationPresenter(Auth0AuthenticationActivity instance, SignInView auth0AuthenticationPresenter) {
    instance.auth0AuthenticationPresenter = auth0AuthenticationPresenter;
  }
}
