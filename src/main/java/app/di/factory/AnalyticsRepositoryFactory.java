/*
 * Adapts one provider method of ApplicationModule2 to Dagger's Factory interface. Each get() takes
 * an AppComponentHost from the injected Provider, passes it to the module and returns the
 * resulting AnalyticsRepository. The static method runs the same null-checked module call for
 * callers that already hold both values.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public AnalyticsRepositoryFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AnalyticsRepositoryFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new AnalyticsRepositoryFactory(module, applicationProvider);
  }

  public static AnalyticsRepository provideCalnovoAnalyticsRepository$app_release(ApplicationModule2 instance,
      AppComponentHost application) {
    // A null from the module throws NullPointerException with this message, so consumers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideCalnovoAnalyticsRepository$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsRepository get() {
    return provideCalnovoAnalyticsRepository$app_release(module, applicationProvider.get());
  }
}
