/*
 * Builds a SubscriptionStateValidator for Dagger from HomeModule, feeding it a SubscriptionApi and
 * a UserManagerRepository taken from two providers. Construction only stores the module and the
 * providers, so nothing is resolved until get(). get() pulls both dependencies and routes them
 * through the static method, where the module's result is checked for null.
 */
package app.di.factory;

import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionStateValidator;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassicSubscriptionValidationInteractorFactory3 implements Factory<SubscriptionStateValidator> {
  private final HomeModule module;

  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public ClassicSubscriptionValidationInteractorFactory3(HomeModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static ClassicSubscriptionValidationInteractorFactory3 create(
      HomeModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new ClassicSubscriptionValidationInteractorFactory3(module, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * This can be called without a factory instance. Only the returned validator is null-checked, so
   * null arguments reach the module untouched.
   */
  public static SubscriptionStateValidator providesClassicSubscriptionValidationInteractor(
      HomeModule instance,
      SubscriptionApi fullFulfillmentApiRepository,
      UserManagerRepository userManagerRepository) {
    SubscriptionStateValidator provided = instance.providesClassicSubscriptionValidationInteractor(fullFulfillmentApiRepository, userManagerRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SubscriptionStateValidator get() {
    // Java evaluates arguments left to right, so the SubscriptionApi provider runs before the
    // UserManagerRepository one. If the first throws, the second is never asked and the module is
    // not called.
    return providesClassicSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
