/*
 * Dagger members injector for ReaderWebView. injectMembers asks the provider for a presenter on
 * each call and assigns it to the view's presenter field.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderWebView_MembersInjector implements MembersInjector<ReaderWebView> {
  private final Provider<ReaderWebViewContract.Presenter> presenterProvider;

  public ReaderWebView_MembersInjector(Provider<ReaderWebViewContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReaderWebView> create(Provider<ReaderWebViewContract.Presenter> presenterProvider) {
    return new ReaderWebView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReaderWebView instance) {
    // The provider is called each time, so whether views share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  // Static so a presenter can be injected directly, and because it writes the field, that field
  // must not be private.
  public static void injectPresenter(ReaderWebView instance, ReaderWebViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
