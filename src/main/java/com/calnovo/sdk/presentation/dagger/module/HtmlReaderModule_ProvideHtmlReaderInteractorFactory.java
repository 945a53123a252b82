/*
 * Builds the HtmlReaderInteractor for Dagger from HtmlReaderModule and three repository providers
 * covering the database, the user and the reader configuration. Creating the factory resolves
 * nothing. On every get() the three repositories are requested in that order and passed to
 * provideHtmlReaderInteractor, where the module constructs the interactor. A null from the module
 * is rejected with NullPointerException carrying the shown message.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlReaderModule_ProvideHtmlReaderInteractorFactory implements Factory<HtmlReaderInteractor> {
  private final HtmlReaderModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public HtmlReaderModule_ProvideHtmlReaderInteractorFactory(HtmlReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  public static HtmlReaderModule_ProvideHtmlReaderInteractorFactory create(HtmlReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new HtmlReaderModule_ProvideHtmlReaderInteractorFactory(module, databaseRepositoryProvider, userRepositoryProvider, readerConfigurationRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the repositories skip the providers; the arguments go to the
   * module unchanged and in the same order.
   */
  public static HtmlReaderInteractor provideHtmlReaderInteractor(HtmlReaderModule instance,
      DatabaseRepository databaseRepository, UserRepository userRepository,
      ReaderConfigurationRepository readerConfigurationRepository) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderInteractor(databaseRepository, userRepository, readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlReaderInteractor get() {
    // Because each provider is queried per call, whether a repository instance is fresh or shared
    // depends entirely on the providers supplied at construction.
    return provideHtmlReaderInteractor(module, databaseRepositoryProvider.get(), userRepositoryProvider.get(), readerConfigurationRepositoryProvider.get());
  }
}
