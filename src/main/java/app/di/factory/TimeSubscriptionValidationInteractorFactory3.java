/*
 * Provides a SubscriptionValidationGateway built by
 * HomeModule.providesTimeSubscriptionValidationInteractor from a SubscriptionApi and a
 * UserManagerRepository. get() pulls both from their providers and routes them through the static
 * provide method, which guards against a null module result.
 */
package app.di.factory;

import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidationGateway;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeSubscriptionValidationInteractorFactory3 implements Factory<SubscriptionValidationGateway> {
  private final HomeModule module;
  /**
   * Typed Provider<SubscriptionApi>; the value it yields is handed to the module as the first
   * argument, ahead of the user repository.
   */
  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;
  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public TimeSubscriptionValidationInteractorFactory3(HomeModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static TimeSubscriptionValidationInteractorFactory3 create(
      HomeModule module, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new TimeSubscriptionValidationInteractorFactory3(module, fullFulfillmentApiRepositoryProvider,
        userManagerRepositoryProvider);
  }

  public static SubscriptionValidationGateway providesTimeSubscriptionValidationInteractor(
      HomeModule module, SubscriptionApi fullFulfillmentApiRepository,
      UserManagerRepository userManagerRepository) {
    // A null return from the module raises NullPointerException with the given message; the two
    // inputs are forwarded without any check.
    return Preconditions.checkNotNull(module.providesTimeSubscriptionValidationInteractor(fullFulfillmentApiRepository,
        userManagerRepository),"Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionValidationGateway get() {
    // No gateway is cached here, so every get() fetches both dependencies and asks the module for
    // a fresh result.
    return providesTimeSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(),
        userManagerRepositoryProvider.get());
  }
}
