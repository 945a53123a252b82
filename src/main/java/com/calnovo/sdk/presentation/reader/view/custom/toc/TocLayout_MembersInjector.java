/*
 * Presenter injection for TocLayout. injectMembers asks the wrapped provider for a presenter on
 * every call, and injectPresenter assigns it straight to the layout's presenter field. That field
 * must stay visible to this package for the assignment to compile.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc;

import com.calnovo.sdk.presentation.reader.view.TocContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TocLayout_MembersInjector implements MembersInjector<TocLayout> {
  private final Provider<TocContract.ViewActions> presenterProvider;

  public TocLayout_MembersInjector(Provider<TocContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TocLayout> create(Provider<TocContract.ViewActions> presenterProvider) {
    return new TocLayout_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TocLayout instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TocLayout instance, TocContract.ViewActions presenter) {
    instance.presenter = presenter;
  }
}
