/*
 * Produces TokenManager by calling provideTokenUpdater with a TokenRepository taken from its
 * provider on each get(), keeping no result between calls.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.webservice.TokenManager;
import com.calnovo.sdk.data.webservice.TokenRepository;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds TokenManager through provideTokenUpdater. Its only input is TokenRepository, and both
 * RetrofitAdapter and CalnovoProAuth take the resulting TokenManager.
 */
public final class ApplicationModule_ProvideTokenUpdaterFactory implements Factory<TokenManager> {
  private final ApplicationModule module;

  /**
   * Read only inside get(); if it is ApplicationModule_ProvideSessionManagerFactory, every
   * resolution walks TokenRepository, UserRepository and SharedPreferences in turn.
   */
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public ApplicationModule_ProvideTokenUpdaterFactory(ApplicationModule module,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public TokenManager get() {
    // Because nothing is cached, a caller that needs a TokenManager twice triggers this module
    // call twice when the plain factories are wired together, as CalnovoProAuth does once directly
    // and once through RetrofitAdapter.
    return Preconditions.checkNotNull(
        module.provideTokenUpdater(tokenRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideTokenUpdaterFactory create(ApplicationModule module,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new ApplicationModule_ProvideTokenUpdaterFactory(module, tokenRepositoryProvider);
  }

  /**
   * Static form for a TokenRepository already in hand.
   */
  public static TokenManager provideTokenUpdater(ApplicationModule instance,
      TokenRepository tokenRepository) {
    return Preconditions.checkNotNull(
        instance.provideTokenUpdater(tokenRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
