/*
 * Supplies ArticleRepository values by calling ApplicationModule.articleRepository with a
 * RetrofitAdapter. get() takes the adapter from its provider at call time, not at construction,
 * and passes it to the static method, which turns a null result into a NullPointerException. The
 * factory keeps no instance, so each get() calls the module again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.webservice.RetrofitAdapter;
import com.calnovo.sdk.domain.repository.ArticleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final ApplicationModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  public ApplicationModule_ArticleRepositoryFactory(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  @Override
  public ArticleRepository get() {
    return articleRepository(module, retrofitAdapterProvider.get());
  }

  /**
   * Usable directly when the adapter is already at hand, bypassing the provider; it applies the
   * same null check.
   */
  public static ArticleRepository articleRepository(ApplicationModule instance,
      RetrofitAdapter retrofitAdapter) {
    return Preconditions.checkNotNull(instance.articleRepository(retrofitAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ArticleRepositoryFactory create(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider) {
    return new ApplicationModule_ArticleRepositoryFactory(module, retrofitAdapterProvider);
  }
}
