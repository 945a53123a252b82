/*
 * Shows an issue list for one category, using a presenter injected under the
 * "CategoryIssueListPresenter" name and sending category-specific analytics. initializeInjector
 * runs the parent's setup first and then injects this activity, so getPresenter returns a value
 * only after injection. Card clicks report the category id, issue id and card position. Screen
 * views report the presenter's publication list identifier as the category id.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity;

import com.calnovo.sdk.R;

import app.analytics.AnalyticsTracker;
import app.issue.detail.Issue;
import app.issue.presenter.IssueListPresenter;
import app.task.base.TaskCanceller;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity2;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class CategoryIssueListActivity extends IssueListActivity2 {

  /**
   * Filled by the component's inject call in initializeInjector, or by the members injector in
   * this package, which writes the field directly; it stays null until then.
   */
  @Inject @Named("CategoryIssueListPresenter") IssueListPresenter issueListPresenter;

  @Override public IssueListPresenter getPresenter() {
    return getIssueListPresenter();
  }

  @Override public void initializeInjector() {
    super.initializeInjector();
    // Runs after super so that getComponent has a component to return. Any use of
    // issueListPresenter before this point sees null.
    getComponent().inject(this);
  }

  /**
   * The id argument is recorded as the category id. The name argument is not sent.
   */
  @Override public void trackClick(Issue issue, String id, int cardPosition, String name) {
    Map<String, String> params = new HashMap<>();
    params.put(getString(R.string.an_param_category_id), id);
    params.put(getString(com.audiencemedia.app501.R.string.an_param_issue_id),
        String.valueOf(issue.getIssueId()));
    params.put(getString(com.audiencemedia.app501.R.string.an_param_category_clicked_card_position),
        String.valueOf(cardPosition));
    AnalyticsTracker.trackEvent(
        getString(com.audiencemedia.app501.R.string.an_click_category_issue_card), params);
  }

  @Override public void trackScreen(String... params) {
    Map<String, String> values = new HashMap<>();
    // The category id comes from the presenter, not from the varargs, which are ignored.
    values.put(getString(R.string.an_param_category_id),
        getIssueListPresenter().getPublicationListIdentifier());
    AnalyticsTracker.INSTANCE.trackScreen(getString(com.audiencemedia.app501.R.string.an_shop),
        getString(com.audiencemedia.app501.R.string.an_category_list), values);
  }

  public IssueListPresenter getIssueListPresenter() {
    return issueListPresenter;
  }
}
