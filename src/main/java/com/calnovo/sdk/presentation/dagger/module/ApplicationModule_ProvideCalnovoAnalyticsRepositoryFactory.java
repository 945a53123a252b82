/*
 * Supplies AnalyticsRepository to the graph by calling the module's no-argument method each time
 * get() runs, with create() as a plain constructor shortcut and a static variant for callers that
 * hold a module instance directly.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.analytics2.AnalyticsRepository;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

/**
 * Needs no providers because the module method takes no arguments. CalnovoProAuth receives the
 * result.
 */
public final class ApplicationModule_ProvideCalnovoAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCalnovoAnalyticsRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsRepository get() {
    // No value is cached, so every get() asks the module again; the message passed to
    // Preconditions.checkNotNull is meant for a null return.
    return Preconditions.checkNotNull(
        module.provideCalnovoAnalyticsRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideCalnovoAnalyticsRepositoryFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCalnovoAnalyticsRepositoryFactory(module);
  }

  public static AnalyticsRepository provideCalnovoAnalyticsRepository(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCalnovoAnalyticsRepository(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
