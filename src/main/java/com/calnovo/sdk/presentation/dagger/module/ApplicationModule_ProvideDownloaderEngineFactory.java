/*
 * Supplies a DownloaderEngine from ApplicationModule.provideDownloaderEngine, fed by a
 * DatabaseRepository, a ConnectivityRepository, a FileSystemRepository and a
 * ReaderSearchRepository. get() resolves the four Providers left to right and hands the values to
 * the static provideDownloaderEngine. That method calls the module and turns a null result into
 * NullPointerException. The DownloaderInteractor factory in this package takes a DownloaderEngine
 * through a Provider.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.download.DownloaderEngine;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloaderEngineFactory implements Factory<DownloaderEngine> {
  private final ApplicationModule module;

  /**
   * Supplies the DatabaseRepository; the module receives it as its first argument, named
   * repository.
   */
  private final Provider<DatabaseRepository> repositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Supplies the ReaderSearchRepository passed last to the module, under the name
   * searchRepository.
   */
  private final Provider<ReaderSearchRepository> searchRepositoryProvider;

  public ApplicationModule_ProvideDownloaderEngineFactory(ApplicationModule module,
      Provider<DatabaseRepository> repositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public DownloaderEngine get() {
    // Each call asks every Provider again, so whether the engine's dependencies are shared
    // instances depends on how those Providers are bound, not on this class.
    return provideDownloaderEngine(module, repositoryProvider.get(), connectivityRepositoryProvider.get(), fileSystemRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideDownloaderEngineFactory create(ApplicationModule module,
      Provider<DatabaseRepository> repositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    return new ApplicationModule_ProvideDownloaderEngineFactory(module, repositoryProvider, connectivityRepositoryProvider, fileSystemRepositoryProvider, searchRepositoryProvider);
  }

  public static DownloaderEngine provideDownloaderEngine(ApplicationModule instance,
      DatabaseRepository repository, ConnectivityRepository connectivityRepository,
      FileSystemRepository fileSystemRepository, ReaderSearchRepository searchRepository) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDownloaderEngine(repository, connectivityRepository, fileSystemRepository, searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
