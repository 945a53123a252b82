/*
 * Dagger members injector for DeepLinkActivity: injectMembers takes a DeepLinkPresenter from its
 * provider and writes it into the activity's presenter field.
 */
package com.calnovo.baseapplication.common.presentation.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivityMembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<DeepLinkPresenter> presenterProvider;

  public DeepLinkActivityMembersInjector(Provider<DeepLinkPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<DeepLinkPresenter> presenterProvider) {
    return new DeepLinkActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DeepLinkActivity instance, DeepLinkPresenter presenter) {
    // Writes the field directly, so presenter has to be non-private to be assigned from here.
    instance.presenter = presenter;
  }
}
