/*
 * Supplies a ContentOwnerMigrationRepository that SdkDatabaseModule builds from a
 * DatabaseRepository. get() resolves the database repository provider at call time and passes it
 * to the static proxy. The proxy calls the module and throws NullPointerException if it returns
 * null; no result is kept between calls.
 */
package app.di.factory;

import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OwnerMigrationRepositoryFactory implements Factory<ContentOwnerMigrationRepository> {
  private final SdkDatabaseModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Only stores the provider, so the database repository is not touched until the first get().
   */
  public OwnerMigrationRepositoryFactory(SdkDatabaseModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public ContentOwnerMigrationRepository get() {
    return providesOwnerMigrationRepository$app_release(module, databaseRepositoryProvider.get());
  }

  public static OwnerMigrationRepositoryFactory create(SdkDatabaseModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new OwnerMigrationRepositoryFactory(module, databaseRepositoryProvider);
  }

  /**
   * Proxies {@link SdkDatabaseModule#providesOwnerMigrationRepository$app_release(DatabaseRepository)}.
   */
  public static ContentOwnerMigrationRepository providesOwnerMigrationRepository$app_release(
      SdkDatabaseModule instance, DatabaseRepository databaseRepository) {
    // A null from the module fails here with this message instead of surfacing later at a use
    // site.
    return Preconditions.checkNotNull(
        instance.providesOwnerMigrationRepository$app_release(databaseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
