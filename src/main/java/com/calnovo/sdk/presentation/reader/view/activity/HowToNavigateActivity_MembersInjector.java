/*
 * Fills the presenter field of a HowToNavigateActivity for Dagger. The field is typed as
 * HowToNavigateContract.ViewActions. injectMembers fetches one from the provider and passes it to
 * injectPresenter, which assigns the field directly, so the field must stay non-private.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowToNavigateActivity_MembersInjector
    implements MembersInjector<HowToNavigateActivity> {
  private final Provider<HowToNavigateContract.ViewActions> presenterProvider;

  public HowToNavigateActivity_MembersInjector(
      Provider<HowToNavigateContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HowToNavigateActivity> create(
      Provider<HowToNavigateContract.ViewActions> presenterProvider) {
    return new HowToNavigateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HowToNavigateActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be set without building an injector, given only the activity and
   * the value.
   */
  public static void injectPresenter(HowToNavigateActivity instance,
      HowToNavigateContract.ViewActions presenter) {
    instance.presenter = presenter;
  }
}
