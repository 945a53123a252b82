/*
 * Fills the presenter field of an ArticleReaderActivity for Dagger. injectMembers asks the
 * provider for a presenter and passes it to injectPresenter, which assigns the field directly.
 * Because this class sets the field from outside, the field must stay non-private and the class
 * must stay in this package.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.ArticleReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleReaderActivity_MembersInjector
    implements MembersInjector<ArticleReaderActivity> {
  private final Provider<ArticleReaderContract.Presenter> presenterProvider;

  public ArticleReaderActivity_MembersInjector(
      Provider<ArticleReaderContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArticleReaderActivity> create(
      Provider<ArticleReaderContract.Presenter> presenterProvider) {
    return new ArticleReaderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArticleReaderActivity instance) {
    // get() is called on every injection, so the provider's binding decides whether instances are
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ArticleReaderActivity instance,
      ArticleReaderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
