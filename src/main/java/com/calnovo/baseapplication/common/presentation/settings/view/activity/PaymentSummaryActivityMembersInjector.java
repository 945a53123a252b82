/*
 * Gives a PaymentSummaryActivity its PaymentMethodsPresenter, stored in the field named
 * paymentPurchasePresenter. The provider is held from construction and queried once per
 * injectMembers call. The static setter can also be used on its own to place a presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.PaymentMethodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSummaryActivityMembersInjector
    implements MembersInjector<PaymentSummaryActivity> {
  /**
   * The field name and the provided type differ. Renaming either one means keeping this provider,
   * the setter and the activity field in step.
   */
  private final Provider<PaymentMethodsPresenter> paymentPurchasePresenterProvider;

  public PaymentSummaryActivityMembersInjector(Provider<PaymentMethodsPresenter> paymentPurchasePresenterProvider) {
    this.paymentPurchasePresenterProvider = paymentPurchasePresenterProvider;
  }

  public static MembersInjector<PaymentSummaryActivity> create(Provider<PaymentMethodsPresenter> paymentPurchasePresenterProvider) {
    return new PaymentSummaryActivityMembersInjector(paymentPurchasePresenterProvider);
  }

  /**
   * Writes the activity field directly, which needs that field to be non-private and in the same
   * package.
   */
  public static void injectPaymentPurchasePresenter(PaymentSummaryActivity instance,
      PaymentMethodsPresenter paymentPurchasePresenter) {
    instance.paymentPurchasePresenter = paymentPurchasePresenter;
  }

  @Override
  public void injectMembers(PaymentSummaryActivity instance) {
    injectPaymentPurchasePresenter(instance, paymentPurchasePresenterProvider.get());
  }
}
