/*
 * Provides a PurchaseTracker by calling ThankYouModule's provideThankYouInteractor$app_release
 * with a PaymentApi, an AnalyticsRepository, a UserManagerRepository and an ErrorReporter. The
 * four providers are stored at construction and queried only when get() runs, after which the
 * static proxy calls the module and rejects a null result.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.PurchaseTracker;
import app.entitlement.repository.PaymentApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThankYouInteractorFactory implements Factory<PurchaseTracker> {
  private final ThankYouModule module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Supplies the fourth and last module argument, so get() queries this provider last.
   */
  private final Provider<ErrorReporter> errorLogRepositoryProvider;

  public ThankYouInteractorFactory(ThankYouModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ErrorReporter> errorLogRepositoryProvider) {
    this.module = module;
    this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.errorLogRepositoryProvider = errorLogRepositoryProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order, so the analytics provider
   * parameter becomes the second stored provider.
   */
  public static ThankYouInteractorFactory create(ThankYouModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ErrorReporter> errorLogRepositoryProvider) {
    return new ThankYouInteractorFactory(module, commerceApiRepositoryProvider, analyticsRepositoryProvider, userManagerRepositoryProvider, errorLogRepositoryProvider);
  }

  /**
   * Proxies {@link ThankYouModule#provideThankYouInteractor$app_release}.
   */
  public static PurchaseTracker provideThankYouInteractor$app_release(ThankYouModule instance,
      PaymentApi commerceApiRepository, AnalyticsRepository analyticsRepository,
      UserManagerRepository userManagerRepository, ErrorReporter errorLogRepository) {
    PurchaseTracker provided = instance.provideThankYouInteractor$app_release(commerceApiRepository, analyticsRepository, userManagerRepository, errorLogRepository);
    // If the module returns null, this throws NullPointerException with this message instead of
    // returning.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchaseTracker get() {
    // Every call resolves all four providers left to right and calls the module again, so whether
    // instances are shared is decided by the providers and the module.
    return provideThankYouInteractor$app_release(module, commerceApiRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), userManagerRepositoryProvider.get(), errorLogRepositoryProvider.get());
  }
}
