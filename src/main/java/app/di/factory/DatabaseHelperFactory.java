package app.di.factory;

import app.component.AppComponentHost;
import app.data.database.cydenex.DatabaseHelper2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that asks ApplicationModule2 for a DatabaseHelper2 built from the application
 * host. Each get() delegates anew; any single-instance behaviour must come from the component's
 * scoping, not from here.
 */
public final class DatabaseHelperFactory implements Factory<DatabaseHelper2> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public DatabaseHelperFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseHelper2 get() {
    return getDatabaseHelper$app_release(module, applicationProvider.get());
  }

  public static DatabaseHelperFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new DatabaseHelperFactory(module, applicationProvider);
  }

  public static DatabaseHelper2 getDatabaseHelper$app_release(ApplicationModule2 instance,
      AppComponentHost application) {
    // Fails fast with NullPointerException if the module returns null, since the provides method
    // is non-nullable.
    return Preconditions.checkNotNull(instance.getDatabaseHelper$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
