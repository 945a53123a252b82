/*
 * Fills the presenter field of an AddPaymentMethodActivity with a PaymentMethodFormPresenter. The
 * provider is kept from construction, and each injectMembers call asks it for a value again.
 * Whether two activities share one presenter therefore depends on how that provider is bound.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.PaymentMethodFormPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentMethodActivityMembersInjector
    implements MembersInjector<AddPaymentMethodActivity> {
  private final Provider<PaymentMethodFormPresenter> presenterProvider;

  public AddPaymentMethodActivityMembersInjector(Provider<PaymentMethodFormPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPaymentMethodActivity> create(Provider<PaymentMethodFormPresenter> presenterProvider) {
    return new AddPaymentMethodActivityMembersInjector(presenterProvider);
  }

  /**
   * Writes the field directly, so the activity's presenter field must not be private and must stay
   * in this package. A null argument is stored as given.
   */
  public static void injectPresenter(AddPaymentMethodActivity instance,
      PaymentMethodFormPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AddPaymentMethodActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
