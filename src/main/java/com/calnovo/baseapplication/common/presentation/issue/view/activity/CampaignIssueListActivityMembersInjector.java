/*
 * Fills two fields of a CampaignIssueListActivity, each from its own Provider: an
 * IssueListPresenter and a CampaignIssueFilterPresenter. injectMembers pulls one value from each
 * provider and hands them to two static setters, one of them borrowed from
 * IssueListActivityMembersInjector.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.CampaignIssueFilterPresenter;
import app.issue.presenter.IssueListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CampaignIssueListActivityMembersInjector implements MembersInjector<CampaignIssueListActivity> {
  private final Provider<IssueListPresenter> issueListPresenterProvider;
  private final Provider<CampaignIssueFilterPresenter> campaignIssueListPresenterProvider;

  public CampaignIssueListActivityMembersInjector(Provider<IssueListPresenter> issueListPresenterProvider,
                                                  Provider<CampaignIssueFilterPresenter> campaignIssueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
    this.campaignIssueListPresenterProvider = campaignIssueListPresenterProvider;
  }

  public static MembersInjector<CampaignIssueListActivity> create(
          Provider<IssueListPresenter> issueListPresenterProvider,
          Provider<CampaignIssueFilterPresenter> campaignIssueListPresenterProvider) {
    return new CampaignIssueListActivityMembersInjector(issueListPresenterProvider,
            campaignIssueListPresenterProvider);
  }

  @Override
  public void injectMembers(CampaignIssueListActivity instance) {
    // Reuses the IssueListActivity setter, which accepts this instance because
    // CampaignIssueListActivity must be an IssueListActivity for the call to compile. The
    // inherited field is set first, then the subclass's own field.
    IssueListActivityMembersInjector.injectIssueListPresenter(instance, issueListPresenterProvider.get());
    injectCampaignIssueListPresenter(instance, campaignIssueListPresenterProvider.get());
  }

  /**
   * Static, so callers can set the field with an instance they already hold, without going through
   * a Provider.
   */
  public static void injectCampaignIssueListPresenter(CampaignIssueListActivity instance,
                                                      CampaignIssueFilterPresenter campaignIssueListPresenter) {
    instance.campaignIssueListPresenter = campaignIssueListPresenter;
  }
}
