/*
 * Supplies a SubscriptionStateValidator that SubscriptionDialogModule builds from a
 * SubscriptionApi and a UserManagerRepository. The factory stores the module and both providers
 * when it is built. get() resolves the providers in that order, and the static method passes them
 * to the module and rejects a null result.
 */
package app.di.factory;

import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionStateValidator;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassicSubscriptionValidationInteractorFactory2 implements Factory<SubscriptionStateValidator> {
  private final SubscriptionDialogModule module;

  /**
   * Despite its name, this provider yields a SubscriptionApi, which is passed as the first module
   * argument.
   */
  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public ClassicSubscriptionValidationInteractorFactory2(SubscriptionDialogModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public SubscriptionStateValidator get() {
    // The providers are resolved on every call and the module method runs each time, so the
    // factory keeps no validator of its own between calls.
    return providesClassicSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }

  public static ClassicSubscriptionValidationInteractorFactory2 create(
      SubscriptionDialogModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new ClassicSubscriptionValidationInteractorFactory2(module, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  public static SubscriptionStateValidator providesClassicSubscriptionValidationInteractor(
      SubscriptionDialogModule instance, SubscriptionApi fullFulfillmentApiRepository,
      UserManagerRepository userManagerRepository) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesClassicSubscriptionValidationInteractor(fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
