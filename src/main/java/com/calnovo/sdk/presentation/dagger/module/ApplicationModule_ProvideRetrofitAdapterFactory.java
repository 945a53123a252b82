/*
 * Builds the RetrofitAdapter binding from a TokenManager and a LoggerToggle by calling the
 * module's provideRetrofitAdapter. Both inputs are resolved from providers on every get(), the
 * token manager first, and nothing is cached between calls.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.webservice.RetrofitAdapter;
import com.calnovo.sdk.data.webservice.TokenManager;

import app.context.logging.LoggerToggle;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRetrofitAdapterFactory implements Factory<RetrofitAdapter> {
  private final ApplicationModule module;

  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * Typed LoggerToggle despite its name; it is the second argument in the constructor, create(),
   * get() and the static method alike.
   */
  private final Provider<LoggerToggle> calnovoLoggerRepositoryProvider;

  public ApplicationModule_ProvideRetrofitAdapterFactory(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<LoggerToggle> calnovoLoggerRepositoryProvider) {
    this.module = module;
    this.tokenManagerProvider = tokenManagerProvider;
    this.calnovoLoggerRepositoryProvider = calnovoLoggerRepositoryProvider;
  }

  @Override
  public RetrofitAdapter get() {
    // Left-to-right argument evaluation means the TokenManager chain (TokenRepository,
    // UserRepository, SharedPreferences when plain factories are wired) is fully resolved before
    // the LoggerToggle is requested.
    return Preconditions.checkNotNull(
        module.provideRetrofitAdapter(
            tokenManagerProvider.get(),
            calnovoLoggerRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRetrofitAdapterFactory create(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<LoggerToggle> calnovoLoggerRepositoryProvider) {
    return new ApplicationModule_ProvideRetrofitAdapterFactory(module, tokenManagerProvider, calnovoLoggerRepositoryProvider);
  }

  /**
   * Takes the two values already resolved, so no provider runs.
   */
  public static RetrofitAdapter provideRetrofitAdapter(ApplicationModule instance,
      TokenManager tokenManager, LoggerToggle calnovoLoggerRepository) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitAdapter(tokenManager, calnovoLoggerRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
