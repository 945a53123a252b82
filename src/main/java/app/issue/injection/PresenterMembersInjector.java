/*
 * Injects a StorefrontPresenter into a StorefrontFragment's presenter field. injectMembers pulls
 * one presenter from the provider per call and writes it through the static helper. Other code can
 * also call that helper directly with a presenter it already holds.
 */
package app.issue.injection;

import storefront.presentation.StorefrontPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<StorefrontFragment> {
  private final Provider<StorefrontPresenter> presenterProvider;

  public PresenterMembersInjector(Provider<StorefrontPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StorefrontFragment> create(
      Provider<StorefrontPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StorefrontFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StorefrontFragment instance,
      StorefrontPresenter presenter) {
    // Plain field write with no null check; injecting again replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
