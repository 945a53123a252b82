/*
 * Fills the presenter field of an HtmlReaderActivity for Dagger. injectMembers fetches an
 * HtmlReaderContract.Presenter from the provider and assigns it directly through injectPresenter,
 * so the field must stay non-private within this package.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HtmlReaderActivity_MembersInjector
    implements MembersInjector<HtmlReaderActivity> {
  private final Provider<HtmlReaderContract.Presenter> presenterProvider;

  public HtmlReaderActivity_MembersInjector(
      Provider<HtmlReaderContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HtmlReaderActivity> create(
      Provider<HtmlReaderContract.Presenter> presenterProvider) {
    return new HtmlReaderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HtmlReaderActivity instance) {
    // get() runs once per injection, so the provider's binding decides whether instances are
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HtmlReaderActivity instance,
      HtmlReaderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
