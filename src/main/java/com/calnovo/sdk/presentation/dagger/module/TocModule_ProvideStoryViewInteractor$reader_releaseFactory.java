/*
 * Builds the story view interactor for injection from the database, user and file-system
 * repositories. get() resolves the three repositories from their providers in that order. It
 * passes them with TocModule to the static provide method, which calls the module and rejects a
 * null result. Its output type is one of the inputs the plain-contents interactor factory asks
 * for.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocModule_ProvideStoryViewInteractor$reader_releaseFactory implements Factory<StoryViewInteractor> {
  private final TocModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * The user repository is the one input here that the search repository factory does not also
   * take.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public TocModule_ProvideStoryViewInteractor$reader_releaseFactory(TocModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public StoryViewInteractor get()  {
    // Nothing is cached in this class, so each call repeats the three lookups and the module call.
    return provideStoryViewInteractor$reader_release(module, databaseRepositoryProvider.get(), userRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }

  public static TocModule_ProvideStoryViewInteractor$reader_releaseFactory create(TocModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new TocModule_ProvideStoryViewInteractor$reader_releaseFactory(module, databaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider);
  }

  public static StoryViewInteractor provideStoryViewInteractor$reader_release(TocModule instance,
      DatabaseRepository databaseRepository, UserRepository userRepository,
      FileSystemRepository fileSystemRepository)  {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStoryViewInteractor$app_release(databaseRepository, userRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
