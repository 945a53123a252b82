/*
 * A Dagger-style members injector that fills the activity's presenter field from a provider.
 * injectMembers calls provider.get on every call and passes the result to the static
 * injectIssueListPresenter.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity;

import dagger.MembersInjector;

import app.issue.presenter.IssueListPresenter;

import javax.inject.Provider;

public final class CategoryIssueListMembersInjector
    implements MembersInjector<CategoryIssueListActivity> {
  private final Provider<IssueListPresenter> issueListPresenterProvider;

  public CategoryIssueListMembersInjector(Provider<IssueListPresenter> issueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
  }

  public static MembersInjector<CategoryIssueListActivity> create(
      Provider<IssueListPresenter> issueListPresenterProvider) {
    return new CategoryIssueListMembersInjector(issueListPresenterProvider);
  }

  public static void injectIssueListPresenter(CategoryIssueListActivity instance,
      IssueListPresenter issueListPresenter) {
    // Assigns the field without a setter, which works only because the activity's field is
    // package-private and this class is in the same package.
    instance.issueListPresenter = issueListPresenter;
  }

  @Override public void injectMembers(CategoryIssueListActivity instance) {
    injectIssueListPresenter(instance, issueListPresenterProvider.get());
  }
}
