/*
 * Builds a StoryAdViewInteractor from ReaderStoryAdModule out of database, file system and user
 * repositories. Construction keeps only the module and the three providers. get() resolves the
 * providers in that order and hands them to the static provideReaderStoryInteractor, which asks
 * the module and rejects a null result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryAdModule_ProvideReaderStoryInteractorFactory implements Factory<StoryAdViewInteractor> {
  private final ReaderStoryAdModule module;
  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public ReaderStoryAdModule_ProvideReaderStoryInteractorFactory(ReaderStoryAdModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public StoryAdViewInteractor get() {
    // All three providers are asked on every get(). If one throws, the later ones are skipped and
    // the module is not called.
    return provideReaderStoryInteractor(module, databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ReaderStoryAdModule_ProvideReaderStoryInteractorFactory create(
      ReaderStoryAdModule module, Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Static counterpart of the constructor; it does not call the providers.
    return new ReaderStoryAdModule_ProvideReaderStoryInteractorFactory(module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Callable with repositories already in hand, bypassing the providers but keeping the null
   * check.
   */
  public static StoryAdViewInteractor provideReaderStoryInteractor(ReaderStoryAdModule instance,
      DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository,
      UserRepository userRepository) {
    // A null from the module triggers a NullPointerException with this message instead of
    // returning a null interactor.
    return Preconditions.checkNotNull(instance.provideReaderStoryInteractor(databaseRepository, fileSystemRepository, userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
