/*
 * Supplies an HtmlRepository from the no-argument ApplicationModule.provideHtmlRepository; the
 * HtmlCleanerInteractor factory takes an HtmlRepository through a Provider.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.html.repository.HtmlRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHtmlRepositoryFactory implements Factory<HtmlRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHtmlRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HtmlRepository get() {
    return provideHtmlRepository(module);
  }

  public static ApplicationModule_ProvideHtmlRepositoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHtmlRepositoryFactory(module);
  }

  public static HtmlRepository provideHtmlRepository(ApplicationModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideHtmlRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
