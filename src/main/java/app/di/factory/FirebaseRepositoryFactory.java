/*
 * Obtains an AnalyticsProvider from ApplicationModule2, which builds it from the AppComponentHost
 * that the application provider yields. get fetches the host and delegates to the static helper.
 * The helper calls the module and throws a NullPointerException if the module gives back null.
 */
package app.di.factory;

import app.analytics.provider.AnalyticsProvider;
import app.component.AppComponentHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseRepositoryFactory implements Factory<AnalyticsProvider> {
    private final ApplicationModule2 module;

    private final javax.inject.Provider<AppComponentHost> applicationProvider;

    public FirebaseRepositoryFactory(ApplicationModule2 module,
                                     javax.inject.Provider<AppComponentHost> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
    }

    @Override
    public AnalyticsProvider get() {
      // The host is looked up on each call, not at construction, so the provider is touched only
      // when a value is requested.
      return provideFirebaseRepository$app_release(module, applicationProvider.get());
    }

    public static FirebaseRepositoryFactory create(ApplicationModule2 module,
                                                  javax.inject.Provider<AppComponentHost> applicationProvider) {
      return new FirebaseRepositoryFactory(module, applicationProvider);
    }

    public static AnalyticsProvider provideFirebaseRepository$app_release(ApplicationModule2 instance, AppComponentHost application) {
      return Preconditions.checkNotNull(instance.provideFirebaseRepository$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
