/*
 * Sets the presenter field of a MagazineProfileActivity to an IssueDetailView from a Provider.
 * injectMembers requests one value and the static injectPresenter writes it.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.view.IssueDetailView;

import javax.inject.Provider;

public final class MagazineProfileActivityMembersInjector implements dagger.MembersInjector<MagazineProfileActivity> {
  private final Provider<IssueDetailView> presenterProvider;

  public MagazineProfileActivityMembersInjector(Provider<IssueDetailView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory typed as MembersInjector, so callers depend on the interface. It only wraps the
   * provider and requests nothing until injectMembers runs.
   */
  public static dagger.MembersInjector<MagazineProfileActivity> create(Provider<IssueDetailView> presenterProvider) {
    return new MagazineProfileActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MagazineProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MagazineProfileActivity instance, IssueDetailView presenter) {
    instance.presenter = presenter;
  }
}
