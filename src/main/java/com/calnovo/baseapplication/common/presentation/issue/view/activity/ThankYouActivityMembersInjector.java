/*
 * Sets the presenter field of a ThankYouActivity to an OrderDetailView from a Provider.
 * injectMembers requests one value and passes it to the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.view.OrderDetailView;

import javax.inject.Provider;

public final class ThankYouActivityMembersInjector implements dagger.MembersInjector<ThankYouActivity> {
  private final Provider<OrderDetailView> presenterProvider;

  public ThankYouActivityMembersInjector(Provider<OrderDetailView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ThankYouActivity> create(Provider<OrderDetailView> presenterProvider) {
    return new ThankYouActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThankYouActivity instance) {
    // Nothing checks whether the activity was already injected, so a second call requests a value
    // again and replaces the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ThankYouActivity instance, OrderDetailView presenter) {
    instance.presenter = presenter;
  }
}
