/*
 * Sets the presenter field of a TocListActivity to a TocPresenter2 from a Provider. injectMembers
 * requests one value and the static injectPresenter writes it.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.view.TocPresenter2;

import javax.inject.Provider;

public final class TocListActivityMembersInjector implements dagger.MembersInjector<TocListActivity> {
  /**
   * Final and set once in the constructor, so one injector keeps using the same provider.
   */
  private final Provider<TocPresenter2> presenterProvider;

  public TocListActivityMembersInjector(Provider<TocPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<TocListActivity> create(Provider<TocPresenter2> presenterProvider) {
    return new TocListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TocListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TocListActivity instance, TocPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
