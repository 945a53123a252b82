/*
 * Sets the presenter field of a SubscriptionModesDialogFragment, the type every signature here
 * targets, to a MagazineSubscriptionView from a Provider. injectMembers requests one value and
 * hands it to the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import app.issue.view.MagazineSubscriptionView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueGridViewMembersInjector implements MembersInjector<SubscriptionModesDialogFragment> {
  private final Provider<MagazineSubscriptionView> presenterProvider;

  public IssueGridViewMembersInjector(Provider<MagazineSubscriptionView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the provider. No MagazineSubscriptionView is requested until injectMembers is
   * called.
   */
  public static MembersInjector<SubscriptionModesDialogFragment> create(Provider<MagazineSubscriptionView> presenterProvider) {
    return new IssueGridViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionModesDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SubscriptionModesDialogFragment instance, MagazineSubscriptionView presenter) {
    instance.presenter = presenter;
  }
}
