/*
 * Supplies a BookmarkInteractor for injection by delegating to
 * ApplicationModule.provideBookmarkInteractor. The constructor or create only stores the module
 * and five Providers. Each get() asks every Provider for a value, in the order user, database,
 * bookmark network, file system and preferences. It then hands them to the static
 * provideBookmarkInteractor, which calls the module and rejects a null result. Code that already
 * holds the five dependencies can call that static method directly and skip the Providers.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBookmarkInteractorFactory implements Factory<BookmarkInteractor> {
  /**
   * Module whose provideBookmarkInteractor method builds the result; it is called on every get(),
   * since nothing here keeps the previous result.
   */
  private final ApplicationModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<BookmarkNetworkRepository> bookmarkNetworkRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Supplies the CalnovoProPreferences that goes last in the module call, under the parameter name
   * calnovoPreferencesManager.
   */
  private final Provider<CalnovoProPreferences> calnovoPreferencesManagerProvider;

  public ApplicationModule_ProvideBookmarkInteractorFactory(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<BookmarkNetworkRepository> bookmarkNetworkRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<CalnovoProPreferences> calnovoPreferencesManagerProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.bookmarkNetworkRepositoryProvider = bookmarkNetworkRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.calnovoPreferencesManagerProvider = calnovoPreferencesManagerProvider;
  }

  @Override
  public BookmarkInteractor get() {
    // Java evaluates arguments left to right, so the five Providers are queried in field order
    // before the module runs; two get() calls mean two module calls.
    return provideBookmarkInteractor(module, userRepositoryProvider.get(), databaseRepositoryProvider.get(), bookmarkNetworkRepositoryProvider.get(), fileSystemRepositoryProvider.get(), calnovoPreferencesManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; callers that wire the object graph use this static entry point
   * instead.
   */
  public static ApplicationModule_ProvideBookmarkInteractorFactory create(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<BookmarkNetworkRepository> bookmarkNetworkRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<CalnovoProPreferences> calnovoPreferencesManagerProvider) {
    return new ApplicationModule_ProvideBookmarkInteractorFactory(module, userRepositoryProvider, databaseRepositoryProvider, bookmarkNetworkRepositoryProvider, fileSystemRepositoryProvider, calnovoPreferencesManagerProvider);
  }

  public static BookmarkInteractor provideBookmarkInteractor(ApplicationModule instance,
      UserRepository userRepository, DatabaseRepository databaseRepository,
      BookmarkNetworkRepository bookmarkNetworkRepository,
      FileSystemRepository fileSystemRepository, CalnovoProPreferences calnovoPreferencesManager) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so null never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideBookmarkInteractor(userRepository, databaseRepository, bookmarkNetworkRepository, fileSystemRepository, calnovoPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
