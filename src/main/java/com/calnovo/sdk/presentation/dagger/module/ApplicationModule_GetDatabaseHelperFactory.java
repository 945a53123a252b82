/*
 * Supplies a DatabaseHelper by passing the Application from its provider to
 * ApplicationModule.getDatabaseHelper. get() resolves the Application on each call, and the static
 * method rejects a null helper with NullPointerException. The factory caches nothing itself.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Application;

import com.calnovo.sdk.data.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_GetDatabaseHelperFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseHelper get() {
    return getDatabaseHelper(module, applicationProvider.get());
  }

  public static ApplicationModule_GetDatabaseHelperFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_GetDatabaseHelperFactory(module, applicationProvider);
  }

  /**
   * A null from getDatabaseHelper becomes a NullPointerException here instead of reaching the
   * consumer.
   */
  public static DatabaseHelper getDatabaseHelper(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.getDatabaseHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
