/*
 * Supplies an SdkContentProvider by handing a database repository, a file system repository and a
 * search repository to ApplicationModule.getSdkContentProvider. The three providers are stored at
 * construction but resolved only inside get(), so a failure in any of them appears when a value is
 * requested. The static method turns a null result into a NullPointerException with a fixed
 * message. The factory keeps no built object, so every get() resolves all three dependencies and
 * calls the module again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetSdkContentProviderFactory implements Factory<SdkContentProvider> {
  private final ApplicationModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<ReaderSearchRepository> searchRepositoryProvider;

  public ApplicationModule_GetSdkContentProviderFactory(ApplicationModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SdkContentProvider get() {
    // Arguments resolve left to right: database, then file system, then search repository. An
    // exception from one stops the later providers from being called.
    return getSdkContentProvider(module, databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  public static ApplicationModule_GetSdkContentProviderFactory create(ApplicationModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    return new ApplicationModule_GetSdkContentProviderFactory(module, databaseRepositoryProvider, fileSystemRepositoryProvider, searchRepositoryProvider);
  }

  /**
   * The parameter order here matches the module method, so callers with resolved values must pass
   * them in the same sequence.
   */
  public static SdkContentProvider getSdkContentProvider(ApplicationModule instance,
      DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository,
      ReaderSearchRepository searchRepository) {
    return Preconditions.checkNotNull(instance.getSdkContentProvider(databaseRepository, fileSystemRepository, searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
