/*
 * Binds TokenRepository through the module method named provideSessionManager, whose only input is
 * a UserRepository resolved from its provider on each get().
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.webservice.TokenRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionManagerFactory implements Factory<TokenRepository> {
  private final ApplicationModule module;

  /**
   * If this is ApplicationModule_ProvideUserRepositoryFactory, each get() here also reaches
   * providePreferences and the Application provider beneath it.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public ApplicationModule_ProvideSessionManagerFactory(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TokenRepository get() {
    // Nothing is kept, so ApplicationModule_ProvideTokenUpdaterFactory, when wired to this
    // factory, gets a new module call here every time it resolves its TokenRepository.
    return Preconditions.checkNotNull(
        module.provideSessionManager(userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSessionManagerFactory create(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new ApplicationModule_ProvideSessionManagerFactory(module, userRepositoryProvider);
  }

  /**
   * Direct route for a caller holding a UserRepository; only the module call and null check run.
   */
  public static TokenRepository provideSessionManager(ApplicationModule instance,
      UserRepository userRepository) {
    return Preconditions.checkNotNull(
        instance.provideSessionManager(userRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
