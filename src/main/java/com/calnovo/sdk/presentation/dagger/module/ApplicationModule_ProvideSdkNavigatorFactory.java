/*
 * Supplies SdkNavigator by passing the Application from its provider to the module's
 * provideSdkNavigator each time get() is called; the static method does the same for a caller that
 * already has the Application.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Application;

import com.calnovo.sdk.presentation.common.SdkNavigator;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSdkNavigatorFactory implements Factory<SdkNavigator> {
  private final ApplicationModule module;

  /**
   * Shares its Application source with the preferences and notification repository factories, but
   * is only read when get() runs.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideSdkNavigatorFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SdkNavigator get() {
    // A fresh module call happens on every get(), since this class keeps no navigator.
    return Preconditions.checkNotNull(
        module.provideSdkNavigator(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSdkNavigatorFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideSdkNavigatorFactory(module, applicationProvider);
  }

  public static SdkNavigator provideSdkNavigator(ApplicationModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideSdkNavigator(application), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
