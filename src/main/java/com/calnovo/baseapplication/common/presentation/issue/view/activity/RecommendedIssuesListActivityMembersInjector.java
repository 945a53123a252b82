/*
 * Sets the recommendationsPresenter field of a RecommendedIssuesListActivity from a Provider of
 * RecommendationsIssueListPresenter. injectMembers makes one request to the provider and hands the
 * result to the static injectRecommendationsPresenter, which does the write.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.RecommendationsIssueListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendedIssuesListActivityMembersInjector implements MembersInjector<RecommendedIssuesListActivity> {
  /**
   * The provider is kept rather than resolved at construction, so the presenter is obtained at
   * each injectMembers call.
   */
  private final Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider;

  public RecommendedIssuesListActivityMembersInjector(
      Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider) {
    this.recommendationsPresenterProvider = recommendationsPresenterProvider;
  }

  public static MembersInjector<RecommendedIssuesListActivity> create(
      Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider) {
    return new RecommendedIssuesListActivityMembersInjector(recommendationsPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendedIssuesListActivity instance) {
    injectRecommendationsPresenter(instance, recommendationsPresenterProvider.get());
  }

  /**
   * Usable without an injector instance when a presenter is already at hand.
   */
  public static void injectRecommendationsPresenter(RecommendedIssuesListActivity instance,
      RecommendationsIssueListPresenter recommendationsPresenter) {
    instance.recommendationsPresenter = recommendationsPresenter;
  }
}
