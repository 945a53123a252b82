/*
 * Sets the presenter field of a RestorePurchaseActivity to a RestorePurchasesPresenter. The
 * provider passed in at construction is queried each time injectMembers runs, and the value goes
 * through the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.RestorePurchasesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePurchaseActivityMembersInjector
    implements MembersInjector<RestorePurchaseActivity> {
  private final Provider<RestorePurchasesPresenter> presenterProvider;

  public RestorePurchaseActivityMembersInjector(Provider<RestorePurchasesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestorePurchaseActivity> create(Provider<RestorePurchasesPresenter> presenterProvider) {
    return new RestorePurchaseActivityMembersInjector(presenterProvider);
  }

  /**
   * Direct assignment means the activity's presenter field has to stay non-private in this
   * package.
   */
  public static void injectPresenter(RestorePurchaseActivity instance,
      RestorePurchasesPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(RestorePurchaseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
