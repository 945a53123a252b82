/*
 * Supplies UserRepository by having the module build it from the SharedPreferences resolved on
 * each get(); no repository is stored here, and create() merely wraps the constructor.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.content.SharedPreferences;

import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

/**
 * UserRepository is read from SharedPreferences. TokenRepository, IssueDownloaderInteractor and
 * CalnovoProAuth all take it.
 */
public final class ApplicationModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final ApplicationModule module;

  /**
   * Read lazily; if it is ApplicationModule_ProvidePreferencesFactory, each get() here also
   * fetches the Application and calls providePreferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(ApplicationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserRepository get() {
    // A fresh module call per get() means every consumer wired to this plain factory triggers its
    // own call; for example, one CalnovoProAuth get() reaches it three times, under two
    // TokenManager chains and once directly.
    return Preconditions.checkNotNull(
        module.provideUserRepository(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideUserRepositoryFactory create(ApplicationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(module, sharedPreferencesProvider);
  }

  public static UserRepository provideUserRepository(ApplicationModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideUserRepository(sharedPreferences), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
