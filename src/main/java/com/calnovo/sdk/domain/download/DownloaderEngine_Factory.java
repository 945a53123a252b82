/*
 * Supplies DownloaderEngine objects for dependency injection. The factory keeps four providers,
 * for the database, connectivity, file-system and search repositories. Each get asks every
 * provider for an instance and hands the four results to the engine constructor in that fixed
 * order. The static create method wraps providers into a factory, while newInstance builds an
 * engine directly from repositories the caller already holds, skipping the providers.
 */
package com.calnovo.sdk.domain.download;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloaderEngine_Factory implements Factory<DownloaderEngine> {
  /**
   * Providers are stored here rather than resolved, so no repository is obtained until get runs.
   */
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<ReaderSearchRepository> searchRepositoryProvider;

  public DownloaderEngine_Factory(Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  public static DownloaderEngine_Factory create(
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    return new DownloaderEngine_Factory(databaseRepositoryProvider, connectivityRepositoryProvider,
        fileSystemRepositoryProvider, searchRepositoryProvider);
  }

  public static DownloaderEngine newInstance(DatabaseRepository databaseRepository,
      ConnectivityRepository connectivityRepository, FileSystemRepository fileSystemRepository,
      ReaderSearchRepository searchRepository) {
    return new DownloaderEngine(databaseRepository, connectivityRepository, fileSystemRepository,
        searchRepository);
  }

  @Override
  public DownloaderEngine get() {
    // Each call resolves all four providers again and builds a new engine; whether engines share
    // repositories depends on how those providers are scoped.
    return newInstance(databaseRepositoryProvider.get(), connectivityRepositoryProvider.get(),
        fileSystemRepositoryProvider.get(), searchRepositoryProvider.get());
  }
}
