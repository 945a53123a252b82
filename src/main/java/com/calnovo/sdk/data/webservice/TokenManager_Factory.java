/*
 * Builds TokenManager objects for dependency injection. The factory holds a provider of
 * TokenRepository, and each get asks that provider for a repository and passes it to the
 * TokenManager constructor.
 */
package com.calnovo.sdk.data.webservice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public TokenManager_Factory(Provider<TokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static TokenManager_Factory create(Provider<TokenRepository> tokenRepositoryProvider) {
    return new TokenManager_Factory(tokenRepositoryProvider);
  }

  public static TokenManager newInstance(TokenRepository tokenRepository) {
    return new TokenManager(tokenRepository);
  }

  @Override
  public TokenManager get() {
    // The provider is queried on every call, so its scoping decides whether managers share one
    // repository.
    return newInstance(tokenRepositoryProvider.get());
  }
}
