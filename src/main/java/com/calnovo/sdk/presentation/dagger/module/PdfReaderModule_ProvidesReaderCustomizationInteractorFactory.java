/*
 * Builds a ReaderCustomizationInteractor from PdfReaderModule out of a UserRepository and a
 * ReaderConfigurationRepository. The factory stores the module and both providers and resolves the
 * providers on every get(), user first. It then passes both repositories to the static
 * providesReaderCustomizationInteractor, which calls the module and turns a null result into a
 * NullPointerException.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidesReaderCustomizationInteractorFactory implements Factory<ReaderCustomizationInteractor> {
  private final PdfReaderModule module;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(PdfReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  @Override
  public ReaderCustomizationInteractor get() {
    // Both repositories are fetched from their providers here; if the user provider throws, the
    // configuration provider is never asked.
    return providesReaderCustomizationInteractor(module, userRepositoryProvider.get(), readerConfigurationRepositoryProvider.get());
  }

  public static PdfReaderModule_ProvidesReaderCustomizationInteractorFactory create(
      PdfReaderModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(module, userRepositoryProvider, readerConfigurationRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories get the interactor without going through
   * providers, with the same null check.
   */
  public static ReaderCustomizationInteractor providesReaderCustomizationInteractor(
      PdfReaderModule instance, UserRepository userRepository,
      ReaderConfigurationRepository readerConfigurationRepository) {
    return Preconditions.checkNotNull(instance.providesReaderCustomizationInteractor(userRepository, readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
