/*
 * Produces a DatabaseRepository by giving the DatabaseHelper from its provider to
 * SdkDatabaseModule, and checks that the module does not return null.
 */
package app.di.factory;

import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkDatabaseRepositoryFactory implements Factory<DatabaseRepository> {
  private final SdkDatabaseModule module;

  /**
   * The only dependency; it is resolved in get(), not when the factory is built.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public SdkDatabaseRepositoryFactory(SdkDatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static SdkDatabaseRepositoryFactory create(SdkDatabaseModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new SdkDatabaseRepositoryFactory(module, databaseHelperProvider);
  }

  public static DatabaseRepository providesSDKDatabaseRepository$app_release(
      SdkDatabaseModule module,
      DatabaseHelper databaseHelper) {
    // A null DatabaseRepository from the module makes checkNotNull throw a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.providesSDKDatabaseRepository$app_release(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DatabaseRepository get() {
    // Every call fetches the helper again and asks the module for a repository; nothing is stored
    // between calls.
    return providesSDKDatabaseRepository$app_release(
        this.module,
        this.databaseHelperProvider.get());
  }
}
