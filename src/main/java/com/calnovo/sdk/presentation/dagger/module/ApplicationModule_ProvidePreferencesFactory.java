/*
 * Supplies SharedPreferences by letting the module derive them from the Application, which is
 * fetched from its provider inside each get(); no preferences instance is held here.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidePreferencesFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Links the Application to ApplicationModule_ProvideUserRepositoryFactory, which reads the
    // returned SharedPreferences; when wired together, a failure here surfaces as a failed
    // UserRepository.
    return Preconditions.checkNotNull(
        module.providePreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidePreferencesFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, applicationProvider);
  }

  /**
   * Same module call and null check as get(), for a caller that already has the Application.
   */
  public static SharedPreferences providePreferences(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providePreferences(application), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
