/*
 * Produces a NotificationRepository by asking the module for one each time get() runs, using the
 * Application pulled from its provider at that moment; create() only wraps the constructor.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Application;

import com.calnovo.sdk.domain.repository.NotificationRepository;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds NotificationRepository from the Application alone, the same type returned by
 * ApplicationModule_ProvideCalnovoApplicationContextFactory.
 */
public final class ApplicationModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final ApplicationModule module;

  /**
   * Resolved lazily in get(); if it is ApplicationModule_ProvideCalnovoApplicationContextFactory,
   * the Application comes straight from the module's provideCalnovoApplicationContext.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideNotificationRepositoryFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationRepository get() {
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideNotificationRepositoryFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideNotificationRepositoryFactory(module, applicationProvider);
  }

  /**
   * Skips the provider for callers that already hold an Application, then returns whatever the
   * module builds after the same null check.
   */
  public static NotificationRepository provideNotificationRepository(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideNotificationRepository(application), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
