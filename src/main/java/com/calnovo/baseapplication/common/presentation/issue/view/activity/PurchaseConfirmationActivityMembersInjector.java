/*
 * Sets the presenter field of a PurchaseConfirmationActivity to a PaymentView obtained from a
 * Provider. injectMembers fetches the value and the static injectPresenter performs the
 * assignment.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.view.PaymentView;

import javax.inject.Provider;

public final class PurchaseConfirmationActivityMembersInjector implements dagger.MembersInjector<PurchaseConfirmationActivity> {
  private final Provider<PaymentView> presenterProvider;

  public PurchaseConfirmationActivityMembersInjector(Provider<PaymentView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PurchaseConfirmationActivity> create(Provider<PaymentView> presenterProvider) {
    return new PurchaseConfirmationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PurchaseConfirmationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field must be visible from this package, since the write is a direct assignment rather
   * than a setter call.
   */
  public static void injectPresenter(PurchaseConfirmationActivity instance, PaymentView presenter) {
    instance.presenter = presenter;
  }
}
