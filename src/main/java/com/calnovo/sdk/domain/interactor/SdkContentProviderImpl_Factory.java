/*
 * Supplies SdkContentProviderImpl objects for dependency injection. It keeps providers for the
 * database, file-system and search repositories; get resolves each one and passes the three
 * results, in that order, to newInstance, which calls the constructor. The static create method
 * wraps the providers into a factory, and newInstance can also build the content provider straight
 * from repositories already in hand.
 */
package com.calnovo.sdk.domain.interactor;

import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkContentProviderImpl_Factory implements Factory<SdkContentProviderImpl> {
  /**
   * Providers are held unresolved, so repositories are obtained only when get is called.
   */
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<ReaderSearchRepository> searchRepositoryProvider;

  public SdkContentProviderImpl_Factory(Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  public static SdkContentProviderImpl_Factory create(
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    return new SdkContentProviderImpl_Factory(databaseRepositoryProvider,
        fileSystemRepositoryProvider, searchRepositoryProvider);
  }

  public static SdkContentProviderImpl newInstance(DatabaseRepository databaseRepository,
      FileSystemRepository fileSystemRepository, ReaderSearchRepository searchRepository) {
    return new SdkContentProviderImpl(databaseRepository, fileSystemRepository, searchRepository);
  }

  @Override
  public SdkContentProviderImpl get() {
    // Every get resolves all three providers again and returns a new SdkContentProviderImpl;
    // whether instances share repositories depends on provider scoping.
    return newInstance(databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(),
        searchRepositoryProvider.get());
  }
}
