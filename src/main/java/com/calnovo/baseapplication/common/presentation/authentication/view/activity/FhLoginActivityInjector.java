/*
 * Writes the given FhLoginPresenter into the activity's presenter field; the class holds only this
 * static method.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

/**
 * Sets the injected presenter of a FhLoginActivity.
 */
public final class FhLoginActivityInjector {
  private FhLoginActivityInjector() {
  }

  public static void injectPresenter(FhLoginActivity instance, FhLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
