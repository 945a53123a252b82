/*
 * Sets the issueListPresenter field of an IssueListActivity from a Provider. injectMembers
 * requests one IssueListPresenter and passes it to the static injectIssueListPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.IssueListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IssueListActivityMembersInjector implements MembersInjector<IssueListActivity> {
  private final Provider<IssueListPresenter> issueListPresenterProvider;

  public IssueListActivityMembersInjector(Provider<IssueListPresenter> issueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
  }

  public static MembersInjector<IssueListActivity> create(
      Provider<IssueListPresenter> issueListPresenterProvider) {
    return new IssueListActivityMembersInjector(issueListPresenterProvider);
  }

  @Override
  public void injectMembers(IssueListActivity instance) {
    injectIssueListPresenter(instance, issueListPresenterProvider.get());
  }

  /**
   * Public and static because CampaignIssueListActivityMembersInjector calls it to fill the same
   * field on its subclass instances. Renaming it or changing its signature affects that injector
   * too.
   */
  public static void injectIssueListPresenter(IssueListActivity instance,
      IssueListPresenter issueListPresenter) {
    instance.issueListPresenter = issueListPresenter;
  }
}
