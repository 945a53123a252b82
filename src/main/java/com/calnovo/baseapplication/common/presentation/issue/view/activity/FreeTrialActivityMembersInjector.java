/*
 * Sets the presenter field of a FreeTrialActivity to a FreeTrialView drawn from a Provider.
 * injectMembers requests one value and passes it to the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.view.FreeTrialView;

import javax.inject.Provider;

public final class FreeTrialActivityMembersInjector implements dagger.MembersInjector<FreeTrialActivity> {
  private final Provider<FreeTrialView> presenterProvider;

  public FreeTrialActivityMembersInjector(Provider<FreeTrialView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<FreeTrialActivity> create(Provider<FreeTrialView> presenterProvider) {
    return new FreeTrialActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FreeTrialActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write with no null check, so a null from the provider ends up in the field as is.
   */
  public static void injectPresenter(FreeTrialActivity instance, FreeTrialView presenter) {
    instance.presenter = presenter;
  }
}
