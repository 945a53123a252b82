/*
 * Dagger members injector for ReadLatestIssueDialogFragment: injectMembers pulls one
 * IssueNavigator from the provider and assigns it to the fragment's presenter field.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog;

import com.calnovo.baseapplication.common.presentation.common.view.IssueNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogMembersInjector implements MembersInjector<ReadLatestIssueDialogFragment> {
  private final Provider<IssueNavigator> presenterProvider;

  public DialogMembersInjector(Provider<IssueNavigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReadLatestIssueDialogFragment> create(
      Provider<IssueNavigator> presenterProvider) {
    return new DialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReadLatestIssueDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already has a presenter can assign it directly without the provider.
   */
  public static void injectPresenter(
      ReadLatestIssueDialogFragment instance, IssueNavigator presenter) {
    instance.presenter = presenter;
  }
}
