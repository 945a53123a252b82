/*
 * Creates a SubscriptionValidationGateway from CydenexModule using a SubscriptionApi and a
 * UserManagerRepository. The constructor and create just keep the two providers. get() resolves
 * the API first and the user manager second, then delegates to the static method, which calls the
 * module and throws if it gets null. The CydenexModule type also backs
 * CategoryIssueListInteractorFactory, so changes to that module class can affect both factories.
 */
package app.di.factory;

import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidationGateway;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeSubscriptionValidationInteractorFactory implements Factory<SubscriptionValidationGateway> {
  private final CydenexModule module;

  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public TimeSubscriptionValidationInteractorFactory(CydenexModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public SubscriptionValidationGateway get() {
    // No result is cached; each call goes to both providers and to the module again.
    return providesTimeSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }

  public static TimeSubscriptionValidationInteractorFactory create(CydenexModule module,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new TimeSubscriptionValidationInteractorFactory(module, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  public static SubscriptionValidationGateway providesTimeSubscriptionValidationInteractor(
      CydenexModule instance, SubscriptionApi subscriptionApi,
      UserManagerRepository userManagerRepository) {
    // A null gateway from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesTimeSubscriptionValidationInteractor(subscriptionApi, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
