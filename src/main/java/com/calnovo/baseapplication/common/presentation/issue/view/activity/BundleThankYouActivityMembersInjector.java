/*
 * Sets the presenter field of a BundleThankYouActivity to a BundleShopView taken from a Provider.
 * injectMembers pulls one value from the provider and passes it to the static injectPresenter,
 * which does the field write.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.view.BundleShopView;

import javax.inject.Provider;

public final class BundleThankYouActivityMembersInjector implements dagger.MembersInjector<BundleThankYouActivity> {
  private final Provider<BundleShopView> presenterProvider;

  public BundleThankYouActivityMembersInjector(Provider<BundleShopView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<BundleThankYouActivity> create(Provider<BundleShopView> presenterProvider) {
    return new BundleThankYouActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BundleThankYouActivity instance) {
    // get() is called on each injection, so whether two activities share an instance depends on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BundleThankYouActivity instance, BundleShopView presenter) {
    instance.presenter = presenter;
  }
}
