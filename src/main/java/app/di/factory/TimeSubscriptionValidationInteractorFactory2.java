/*
 * get() reads the SubscriptionApi provider and then the UserManagerRepository provider, and passes
 * both, with the module, to the static provide method, which calls the module method of the same
 * name. A null from the module raises a NullPointerException with a fixed message. Nothing is
 * cached, so each get() asks the module again. create and the constructor take the same three
 * arguments and store them unchecked.
 */
package app.di.factory;

import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidationGateway;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds SubscriptionValidationGateway through SubscriptionDialogModule from a SubscriptionApi and a
 * UserManagerRepository.
 */
public final class TimeSubscriptionValidationInteractorFactory2 implements Factory<SubscriptionValidationGateway> {
  private final SubscriptionDialogModule module;

  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public TimeSubscriptionValidationInteractorFactory2(SubscriptionDialogModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public SubscriptionValidationGateway get() {
    // The API provider runs before the user repository provider, so if it throws, the second
    // provider is never read.
    return providesTimeSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }

  public static TimeSubscriptionValidationInteractorFactory2 create(SubscriptionDialogModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new TimeSubscriptionValidationInteractorFactory2(module, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  public static SubscriptionValidationGateway providesTimeSubscriptionValidationInteractor(
      SubscriptionDialogModule instance, SubscriptionApi fullFulfillmentApiRepository,
      UserManagerRepository userManagerRepository) {
    // Both values arrive already resolved, so this static method can be called directly with plain
    // instances, bypassing the providers.
    return Preconditions.checkNotNull(instance.providesTimeSubscriptionValidationInteractor(fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
