/*
 * Supplies the AccessStateProvider to the dependency graph. The factory keeps the module and eight
 * providers. On each get() it resolves the user manager, checkout API, subscription validators and
 * gateways, and issue validators, in field order. It passes all eight to the module's provide
 * method through the static helper, which rejects a null result. Nothing is cached, so every get()
 * resolves all eight dependencies and builds through the module again.
 */
package app.di.factory;

import app.entitlement.issue.AccessIssueValidator;
import app.entitlement.issue.ClassicIssueValidator;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.subscription.SubscriptionStateGateway;
import app.entitlement.subscription.SubscriptionStateValidator;
import app.entitlement.subscription.SubscriptionValidationGateway;
import app.entitlement.subscription.SubscriptionValidator;
import app.entitlements.state.AccessStateProvider;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidationInteractorFactory implements Factory<AccessStateProvider> {
  /**
   * The module whose provide method combines the eight dependencies; every get() call uses this
   * one instance.
   */
  private final HomeModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Supplies the CheckoutApi, the second value passed to the module.
   */
  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  /**
   * Supplies the SubscriptionValidator; here and in the fields below, the type decides what is
   * injected, not the field name.
   */
  private final Provider<SubscriptionValidator> accessSubscriptionValidationInteractorProvider;

  private final Provider<SubscriptionStateValidator> classicSubscriptionValidationInteractorProvider;

  /**
   * Supplies the SubscriptionValidationGateway, fifth in the call to the module.
   */
  private final Provider<SubscriptionValidationGateway> timeSubscriptionValidationInteractorProvider;

  private final Provider<AccessIssueValidator> accessIssueValidationInteractorProvider;

  private final Provider<ClassicIssueValidator> classicIssueValidationInteractorProvider;

  /**
   * Supplies the SubscriptionStateGateway, which is the last value passed to the module.
   */
  private final Provider<SubscriptionStateGateway> unknownSubscriptionValidationInteractorProvider;

  public ValidationInteractorFactory(HomeModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionValidator> accessSubscriptionValidationInteractorProvider,
      Provider<SubscriptionStateValidator> classicSubscriptionValidationInteractorProvider,
      Provider<SubscriptionValidationGateway> timeSubscriptionValidationInteractorProvider,
      Provider<AccessIssueValidator> accessIssueValidationInteractorProvider,
      Provider<ClassicIssueValidator> classicIssueValidationInteractorProvider,
      Provider<SubscriptionStateGateway> unknownSubscriptionValidationInteractorProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.accessSubscriptionValidationInteractorProvider = accessSubscriptionValidationInteractorProvider;
    this.classicSubscriptionValidationInteractorProvider = classicSubscriptionValidationInteractorProvider;
    this.timeSubscriptionValidationInteractorProvider = timeSubscriptionValidationInteractorProvider;
    this.accessIssueValidationInteractorProvider = accessIssueValidationInteractorProvider;
    this.classicIssueValidationInteractorProvider = classicIssueValidationInteractorProvider;
    this.unknownSubscriptionValidationInteractorProvider = unknownSubscriptionValidationInteractorProvider;
  }

  @Override
  public AccessStateProvider get() {
    // The eight providers are asked left to right; if one throws, the later ones are not asked and
    // the module is not called.
    return providesValidationInteractor(module, userManagerRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), accessSubscriptionValidationInteractorProvider.get(), classicSubscriptionValidationInteractorProvider.get(), timeSubscriptionValidationInteractorProvider.get(), accessIssueValidationInteractorProvider.get(), classicIssueValidationInteractorProvider.get(), unknownSubscriptionValidationInteractorProvider.get());
  }

  public static ValidationInteractorFactory create(HomeModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionValidator> accessSubscriptionValidationInteractorProvider,
      Provider<SubscriptionStateValidator> classicSubscriptionValidationInteractorProvider,
      Provider<SubscriptionValidationGateway> timeSubscriptionValidationInteractorProvider,
      Provider<AccessIssueValidator> accessIssueValidationInteractorProvider,
      Provider<ClassicIssueValidator> classicIssueValidationInteractorProvider,
      Provider<SubscriptionStateGateway> unknownSubscriptionValidationInteractorProvider) {
    // Static form of the constructor; it stores the eight providers without resolving them.
    return new ValidationInteractorFactory(module, userManagerRepositoryProvider, entitlementApiRepositoryProvider, accessSubscriptionValidationInteractorProvider, classicSubscriptionValidationInteractorProvider, timeSubscriptionValidationInteractorProvider, accessIssueValidationInteractorProvider, classicIssueValidationInteractorProvider, unknownSubscriptionValidationInteractorProvider);
  }

  /**
   * Can also be called with values already in hand, which skips the providers but keeps the null
   * check.
   */
  public static AccessStateProvider providesValidationInteractor(
      HomeModule instance, UserManagerRepository userManagerRepository,
      CheckoutApi checkoutApi, SubscriptionValidator subscriptionValidator,
      SubscriptionStateValidator subscriptionStateValidator,
      SubscriptionValidationGateway subscriptionValidationGateway,
      AccessIssueValidator accessIssueValidator, ClassicIssueValidator classicIssueValidator,
      SubscriptionStateGateway subscriptionStateGateway) {
    // The module receives the eight values in the same order as the parameters; if it returns
    // null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesValidationInteractor(userManagerRepository, checkoutApi, subscriptionValidator, subscriptionStateValidator, subscriptionValidationGateway, accessIssueValidator, classicIssueValidator, subscriptionStateGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
