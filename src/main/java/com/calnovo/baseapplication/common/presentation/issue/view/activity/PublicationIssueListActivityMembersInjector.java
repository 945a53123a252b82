/*
 * Sets the publicationIssueListPresenter field of a PublicationIssueListActivity from a Provider
 * of PublicationIssueListPresenter. The constructor and create only store the provider. No
 * presenter is requested until injectMembers runs, which then passes one value to the static
 * injectPublicationIssueListPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.PublicationIssueListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PublicationIssueListActivityMembersInjector implements MembersInjector<PublicationIssueListActivity> {
  private final Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider;

  public PublicationIssueListActivityMembersInjector(
      Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider) {
    this.publicationIssueListPresenterProvider = publicationIssueListPresenterProvider;
  }

  public static MembersInjector<PublicationIssueListActivity> create(
      Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider) {
    return new PublicationIssueListActivityMembersInjector(publicationIssueListPresenterProvider);
  }

  @Override
  public void injectMembers(PublicationIssueListActivity instance) {
    // One get() per injection: injecting two activities with this injector makes two requests, and
    // whether they share an instance rests on the provider's binding.
    injectPublicationIssueListPresenter(instance, publicationIssueListPresenterProvider.get());
  }

  public static void injectPublicationIssueListPresenter(PublicationIssueListActivity instance,
      PublicationIssueListPresenter publicationIssueListPresenter) {
    instance.publicationIssueListPresenter = publicationIssueListPresenter;
  }
}
