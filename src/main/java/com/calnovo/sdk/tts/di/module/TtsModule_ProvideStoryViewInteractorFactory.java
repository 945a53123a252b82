/*
 * Supplies the StoryViewInteractor from a database repository, a user repository and a file system
 * repository. get() resolves the three providers on every call and passes them with the TtsModule
 * to the static helper, which delegates to the module's provideStoryViewInteractor and rejects a
 * null result. The interactor built here has the type the plain-contents interactor factory in
 * this package requires.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideStoryViewInteractorFactory implements Factory<StoryViewInteractor> {
  private final TtsModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Stores the providers without resolving them, so creating the factory does not touch the
   * database, user or file system repositories.
   */
  public TtsModule_ProvideStoryViewInteractorFactory(TtsModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public StoryViewInteractor get() {
    return provideStoryViewInteractor(
        module,
        databaseRepositoryProvider.get(),
        userRepositoryProvider.get(),
        fileSystemRepositoryProvider.get());
  }

  public static TtsModule_ProvideStoryViewInteractorFactory create(TtsModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new TtsModule_ProvideStoryViewInteractorFactory(module, databaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider);
  }

  /**
   * Lets a caller build the interactor directly from repositories it already holds; a null from
   * the module method throws a NullPointerException with the message below.
   */
  public static StoryViewInteractor provideStoryViewInteractor(TtsModule instance,
      DatabaseRepository databaseRepository, UserRepository userRepository,
      FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideStoryViewInteractor(databaseRepository, userRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
