/*
 * Assigns a ChangePasswordPresenter to the activity's field in one static call; a null instance
 * makes the assignment throw NullPointerException.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

/**
 * Sets the injected changePasswordPresenter of a ChangePasswordActivity.
 */
public final class ChangePasswordActivityMembersInjector {
  private ChangePasswordActivityMembersInjector() {
  }

  public static void injectChangePasswordPresenter(ChangePasswordActivity instance, ChangePasswordPresenter changePasswordPresenter) {
    instance.changePasswordPresenter = changePasswordPresenter;
  }
}
