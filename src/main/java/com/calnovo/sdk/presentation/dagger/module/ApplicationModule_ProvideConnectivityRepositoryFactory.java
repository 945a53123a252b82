/*
 * Supplies a ConnectivityRepository by passing the Application taken from applicationProvider to
 * ApplicationModule.provideConnectivityRepository and checking the result for null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Application;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConnectivityRepositoryFactory implements Factory<ConnectivityRepository> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideConnectivityRepositoryFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityRepository get() {
    // The Application is fetched again on every get(), and the module method runs again each time.
    return provideConnectivityRepository(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideConnectivityRepositoryFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideConnectivityRepositoryFactory(module, applicationProvider);
  }

  public static ConnectivityRepository provideConnectivityRepository(ApplicationModule instance,
      Application application) {
    // A null from the module makes checkNotNull throw NullPointerException carrying this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideConnectivityRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
