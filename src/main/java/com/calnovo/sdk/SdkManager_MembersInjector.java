/*
 * Fills SdkManager's dependency fields under Dagger's MembersInjector contract. One javax.inject
 * Provider is kept per dependency, and injectMembers calls get() on each and writes the result
 * straight into the matching field of the given instance. The nine static inject methods each set
 * one field, so they can also be called on their own, and injectMembers is the fixed sequence of
 * all nine. The fields are assigned directly rather than through setters, so they must be
 * accessible from this package.
 */
package com.calnovo.sdk;

import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import app.coroutine.CalnovoCoroutineDispatchers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One injector can fill any number of SdkManager objects, and each injectMembers call asks every
 * provider again.
 */
public final class SdkManager_MembersInjector implements MembersInjector<SdkManager> {
  private final Provider<CalnovoProReader> readerManagerProvider;

  private final Provider<CalnovoProContent> contentManagerProvider;

  private final Provider<CalnovoProPreferences> preferencesManagerProvider;

  private final Provider<CalnovoProAuth> authManagerProvider;

  private final Provider<CalnovoProEngine> engineManagerProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public SdkManager_MembersInjector(Provider<CalnovoProReader> readerManagerProvider,
      Provider<CalnovoProContent> contentManagerProvider,
      Provider<CalnovoProPreferences> preferencesManagerProvider,
      Provider<CalnovoProAuth> authManagerProvider, Provider<CalnovoProEngine> engineManagerProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.readerManagerProvider = readerManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.engineManagerProvider = engineManagerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static factory taking the constructor's arguments in the same order; it only calls new.
   */
  public static MembersInjector<SdkManager> create(Provider<CalnovoProReader> readerManagerProvider,
      Provider<CalnovoProContent> contentManagerProvider,
      Provider<CalnovoProPreferences> preferencesManagerProvider,
      Provider<CalnovoProAuth> authManagerProvider, Provider<CalnovoProEngine> engineManagerProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SdkManager_MembersInjector(readerManagerProvider, contentManagerProvider, preferencesManagerProvider, authManagerProvider, engineManagerProvider, databaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider, coroutineDispatchersProvider);
  }

  @Override
  public void injectMembers(SdkManager instance) {
    injectReaderManager(instance, readerManagerProvider.get());
    injectContentManager(instance, contentManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectEngineManager(instance, engineManagerProvider.get());
    injectDatabaseRepository(instance, databaseRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectFileSystemRepository(instance, fileSystemRepositoryProvider.get());
    injectCoroutineDispatchers(instance, coroutineDispatchersProvider.get());
  }

  /**
   * Static, so a single field can be set without building the injector or its providers; the value
   * is written with no null check.
   */
  public static void injectReaderManager(SdkManager instance, CalnovoProReader readerManager) {
    instance.readerManager = readerManager;
  }

  public static void injectContentManager(SdkManager instance, CalnovoProContent contentManager) {
    instance.contentManager = contentManager;
  }

  public static void injectPreferencesManager(SdkManager instance,
      CalnovoProPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectAuthManager(SdkManager instance, CalnovoProAuth authManager) {
    instance.authManager = authManager;
  }

  public static void injectEngineManager(SdkManager instance, CalnovoProEngine engineManager) {
    instance.engineManager = engineManager;
  }

  public static void injectDatabaseRepository(SdkManager instance,
      DatabaseRepository databaseRepository) {
    instance.databaseRepository = databaseRepository;
  }

  public static void injectUserRepository(SdkManager instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectFileSystemRepository(SdkManager instance,
      FileSystemRepository fileSystemRepository) {
    instance.fileSystemRepository = fileSystemRepository;
  }

  public static void injectCoroutineDispatchers(SdkManager instance,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // Last step of injectMembers, so the dispatchers field is written only after every earlier
    // provider has returned.
    instance.coroutineDispatchers = coroutineDispatchers;
  }
}
