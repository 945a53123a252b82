/*
 * Fills the presenter field of a PreviewArticleReaderActivity for Dagger. injectMembers asks the
 * provider for a PreviewArticleContract.Presenter and passes it to injectPresenter, which assigns
 * the field directly, so the field must remain non-private within this package.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewArticleReaderActivity_MembersInjector
    implements MembersInjector<PreviewArticleReaderActivity> {
  private final Provider<PreviewArticleContract.Presenter> presenterProvider;

  public PreviewArticleReaderActivity_MembersInjector(
      Provider<PreviewArticleContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreviewArticleReaderActivity> create(
      Provider<PreviewArticleContract.Presenter> presenterProvider) {
    return new PreviewArticleReaderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreviewArticleReaderActivity instance) {
    // The provider is asked again on every call, so injecting the same activity twice replaces the
    // presenter with whatever the binding supplies.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PreviewArticleReaderActivity instance,
      PreviewArticleContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
