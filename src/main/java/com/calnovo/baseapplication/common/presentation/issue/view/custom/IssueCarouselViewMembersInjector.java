/*
 * Sets the presenter field of a ForbiddenDownloadDialogFragment, the type every signature here
 * targets, to a PreferencesView from a Provider. injectMembers requests one value and the static
 * injectPresenter writes it.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import app.issue.view.PreferencesView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueCarouselViewMembersInjector implements
    MembersInjector<ForbiddenDownloadDialogFragment> {
  private final Provider<PreferencesView> presenterProvider;

  public IssueCarouselViewMembersInjector(Provider<PreferencesView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForbiddenDownloadDialogFragment> create(
      Provider<PreferencesView> presenterProvider) {
    return new IssueCarouselViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForbiddenDownloadDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write, so the fragment's presenter field must be visible within this package.
   */
  public static void injectPresenter(ForbiddenDownloadDialogFragment instance,
      PreferencesView presenter) {
    instance.presenter = presenter;
  }
}
