/*
 * Exposes the module's Application as a binding, the root input that the preferences, notification
 * repository and navigator factories read through their Provider<Application>.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

public final class ApplicationModule_ProvideCalnovoApplicationContextFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCalnovoApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideCalnovoApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideCalnovoApplicationContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCalnovoApplicationContextFactory(module);
  }

  /**
   * Static twin of get() for code that already holds the module; it takes no providers because the
   * module method takes no arguments.
   */
  public static Application provideCalnovoApplicationContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCalnovoApplicationContext(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
