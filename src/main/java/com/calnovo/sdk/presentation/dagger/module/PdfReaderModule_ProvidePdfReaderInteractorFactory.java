/*
 * Builds a PdfReaderInteractor from PdfReaderModule out of four repositories: database, file
 * system, user and reader configuration. The constructor and create() only store the module and
 * the four providers, so nothing is resolved until get(). get() then takes one instance from each
 * provider and passes them to the static providePdfReaderInteractor. That method calls the module
 * and throws if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidePdfReaderInteractorFactory implements Factory<PdfReaderInteractor> {
  private final PdfReaderModule module;
  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public PdfReaderModule_ProvidePdfReaderInteractorFactory(PdfReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  @Override
  public PdfReaderInteractor get() {
    // Java evaluates arguments left to right, so the providers are asked in the order database,
    // file system, user, configuration. If one provider throws, the later ones are not asked and
    // no interactor is built.
    return providePdfReaderInteractor(module, databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), userRepositoryProvider.get(), readerConfigurationRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor: it builds a new factory on each call and calls none of
   * the providers.
   */
  public static PdfReaderModule_ProvidePdfReaderInteractorFactory create(PdfReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new PdfReaderModule_ProvidePdfReaderInteractorFactory(module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider, readerConfigurationRepositoryProvider);
  }

  public static PdfReaderInteractor providePdfReaderInteractor(PdfReaderModule instance,
      DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository,
      UserRepository userRepository, ReaderConfigurationRepository readerConfigurationRepository) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // method returns null, so a null interactor never reaches callers of get().
    return Preconditions.checkNotNull(instance.providePdfReaderInteractor(databaseRepository, fileSystemRepository, userRepository, readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
