/*
 * Supplies an AuthAnalyticsTracker that ApplicationModule2 builds from a UserManagerRepository and
 * an AnalyticsRepository. The module and both providers are fixed when the factory is built. get()
 * resolves the providers, repository first, and the static method passes them to the module. It
 * throws a NullPointerException if the module returns null.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.AuthAnalyticsTracker;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingInteractorFactory implements Factory<AuthAnalyticsTracker> {
  private final ApplicationModule2 module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Yields the AnalyticsRepository passed second to the module.
   */
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public TrackingInteractorFactory(ApplicationModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  @Override
  public AuthAnalyticsTracker get() {
    // The providers are resolved on each call, so every get() runs the module method again instead
    // of reusing a stored tracker.
    return providesTrackingInteractor$app_release(module, userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }

  public static TrackingInteractorFactory create(ApplicationModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new TrackingInteractorFactory(module, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider);
  }

  public static AuthAnalyticsTracker providesTrackingInteractor$app_release(ApplicationModule2 instance,
      UserManagerRepository userManagerRepository, AnalyticsRepository calnovoAnalyticsRepository) {
    // Static so the module can be called with values already resolved, while keeping the same
    // non-null guarantee.
    return Preconditions.checkNotNull(instance.providesTrackingInteractor$app_release(userManagerRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
