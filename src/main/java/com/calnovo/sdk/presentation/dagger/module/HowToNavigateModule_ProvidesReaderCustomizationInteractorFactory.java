/*
 * Supplies ReaderCustomizationInteractor to Dagger from HowToNavigateModule, feeding the module
 * two repositories: user data and reader configuration. The constructor and create store the
 * module and both providers. get() resolves the user repository first and the configuration
 * repository second. The static helper then lets the module build the interactor and rejects a
 * null result with NullPointerException.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory implements Factory<ReaderCustomizationInteractor> {
  private final HowToNavigateModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory(
      HowToNavigateModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  public static HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory create(
      HowToNavigateModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory(module, userRepositoryProvider, readerConfigurationRepositoryProvider);
  }

  /**
   * Arguments go to the module method unchanged and in the same order. The two repository
   * parameters have distinct types, so a call site cannot swap them by mistake.
   */
  public static ReaderCustomizationInteractor providesReaderCustomizationInteractor(
      HowToNavigateModule instance, UserRepository userRepository,
      ReaderConfigurationRepository readerConfigurationRepository) {
    return Preconditions.checkNotNull(instance.providesReaderCustomizationInteractor(userRepository, readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReaderCustomizationInteractor get() {
    // Both repositories are looked up anew on every call, so whether instances are shared is
    // decided by the providers given at construction, not by this factory.
    return providesReaderCustomizationInteractor(module, userRepositoryProvider.get(), readerConfigurationRepositoryProvider.get());
  }
}
