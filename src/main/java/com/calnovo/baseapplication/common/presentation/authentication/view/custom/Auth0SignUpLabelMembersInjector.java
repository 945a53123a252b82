/*
 * Sets the label's presenter field to the Auth0Presenter passed in; the class cannot be
 * instantiated.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

/**
 * Sets the injected presenter of a Auth0SignUpLabel.
 */
public final class Auth0SignUpLabelMembersInjector {
  private Auth0SignUpLabelMembersInjector() {
  }

  public static void injectPresenter(Auth0SignUpLabel instance, Auth0Presenter presenter) {
    instance.presenter = presenter;
  }
}
