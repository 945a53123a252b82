/*
 * Supplies a ConnectivityRepository to Dagger by asking ApplicationModule2 to build it from the
 * host application. get() resolves the application from its provider and passes it to the static
 * provide method. That method calls the module and rejects a null result.
 */
package app.di.factory;

import app.component.AppComponentHost;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityRepositoryFactory implements Factory<ConnectivityRepository> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public ConnectivityRepositoryFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ConnectivityRepositoryFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new ConnectivityRepositoryFactory(module, applicationProvider);
  }

  public static ConnectivityRepository provideConnectivityRepository$app_release(
      ApplicationModule2 instance, AppComponentHost application) {
    // The module builds the value, and this factory caches nothing, so every get() calls the
    // module again.
    ConnectivityRepository provided = instance.provideConnectivityRepository$app_release(application);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public ConnectivityRepository get() {
    return provideConnectivityRepository$app_release(module, applicationProvider.get());
  }
}
