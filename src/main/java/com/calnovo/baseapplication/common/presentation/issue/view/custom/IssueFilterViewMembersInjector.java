/*
 * Sets the presenter field of a FilterIssuesDialogFragment, the type every signature here targets,
 * to a FilterOptionsView from a Provider. injectMembers requests one value and delegates the write
 * to the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import app.issue.view.FilterOptionsView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IssueFilterViewMembersInjector implements MembersInjector<FilterIssuesDialogFragment> {
  private final Provider<FilterOptionsView> presenterProvider;

  public IssueFilterViewMembersInjector(Provider<FilterOptionsView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilterIssuesDialogFragment> create(Provider<FilterOptionsView> presenterProvider) {
    return new IssueFilterViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterIssuesDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Replaces any earlier value. The provider is not consulted here, so callers supply the
   * presenter themselves.
   */
  public static void injectPresenter(FilterIssuesDialogFragment instance, FilterOptionsView presenter) {
    instance.presenter = presenter;
  }
}
