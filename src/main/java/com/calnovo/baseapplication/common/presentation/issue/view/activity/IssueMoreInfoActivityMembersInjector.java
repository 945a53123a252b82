/*
 * Sets the presenter field of an IssueMoreInfoActivity to an IssueCategoryView from a Provider.
 * injectMembers asks the provider once per call and delegates the write to the static
 * injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.view.IssueCategoryView;

import javax.inject.Provider;

public final class IssueMoreInfoActivityMembersInjector implements dagger.MembersInjector<IssueMoreInfoActivity> {
  private final Provider<IssueCategoryView> presenterProvider;

  public IssueMoreInfoActivityMembersInjector(Provider<IssueCategoryView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<IssueMoreInfoActivity> create(Provider<IssueCategoryView> presenterProvider) {
    return new IssueMoreInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IssueMoreInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites whatever the field held, so injecting twice replaces the earlier value.
   */
  public static void injectPresenter(IssueMoreInfoActivity instance, IssueCategoryView presenter) {
    instance.presenter = presenter;
  }
}
