/*
 * Supplies an HtmlCleanerInteractor by passing the HtmlRepository from htmlProvider to
 * ApplicationModule.provideHtmlCleanerInteractor and checking the result for null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.calnovo.sdk.html.repository.HtmlRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHtmlCleanerInteractorFactory implements Factory<HtmlCleanerInteractor> {
  private final ApplicationModule module;

  /**
   * Supplies the HtmlRepository; its type matches what the HtmlRepository factory in this package
   * produces, so that factory can serve as this Provider.
   */
  private final Provider<HtmlRepository> htmlProvider;

  public ApplicationModule_ProvideHtmlCleanerInteractorFactory(ApplicationModule module,
      Provider<HtmlRepository> htmlProvider) {
    this.module = module;
    this.htmlProvider = htmlProvider;
  }

  @Override
  public HtmlCleanerInteractor get() {
    return provideHtmlCleanerInteractor(module, htmlProvider.get());
  }

  public static ApplicationModule_ProvideHtmlCleanerInteractorFactory create(
      ApplicationModule module, Provider<HtmlRepository> htmlProvider) {
    return new ApplicationModule_ProvideHtmlCleanerInteractorFactory(module, htmlProvider);
  }

  public static HtmlCleanerInteractor provideHtmlCleanerInteractor(ApplicationModule instance,
      HtmlRepository htmlRepository) {
    // checkNotNull makes a null module result fail with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideHtmlCleanerInteractor(htmlRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
