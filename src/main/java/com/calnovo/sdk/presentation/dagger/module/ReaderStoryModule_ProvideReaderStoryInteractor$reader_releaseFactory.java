/*
 * Supplies the story interactor. It fetches a database repository, a user repository and a
 * file-system repository from their providers and hands them to
 * ReaderStoryModule.provideReaderStoryInteractor$app_release. Callers can use create() and then
 * get(), or call the static method directly with repositories they already hold; both paths pass
 * through the same null check.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory implements Factory<StoryViewInteractor> {
  private final ReaderStoryModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory(ReaderStoryModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  /**
   * Arguments map to the constructor by position, so the fourth parameter, fsRepositoryProvider,
   * is stored as fileSystemRepositoryProvider.
   */
  public static ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory create(
      ReaderStoryModule module, Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fsRepositoryProvider) {
    return new ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory(module, databaseRepositoryProvider, userRepositoryProvider, fsRepositoryProvider);
  }

  /**
   * The repositories are passed in the order the module method declares them: database, then user,
   * then file system. If the module returns null, a NullPointerException with the message below is
   * thrown.
   */
  public static StoryViewInteractor provideReaderStoryInteractor$reader_release(ReaderStoryModule instance,
      DatabaseRepository databaseRepository, UserRepository userRepository,
      FileSystemRepository fsRepository) {
    return Preconditions.checkNotNull(instance.provideReaderStoryInteractor$app_release(databaseRepository, userRepository, fsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewInteractor get() {
    // Each get() takes a value from all three providers, left to right, and builds the interactor
    // again; this class stores no earlier result.
    return provideReaderStoryInteractor$reader_release(module, databaseRepositoryProvider.get(), userRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }
}
