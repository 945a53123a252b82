/*
 * Supplies an AccessStateProvider from CydenexModule, which combines a UserManagerRepository, a
 * CheckoutApi and six validator or gateway objects for subscriptions and issues. The constructor
 * or create() stores eight providers without resolving them. get() resolves all eight and passes
 * them in a fixed order to the static helper, which calls the module and rejects a null result.
 * Nothing is cached, so each get() resolves every provider again.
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

public final class ValidationInteractorFactory2 implements Factory<AccessStateProvider> {
  /**
   * Only its providesValidationInteractor method is called from this factory.
   */
  private final CydenexModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  /**
   * The validator and gateway providers below are separate fields, so each is resolved only when
   * get() runs and never at construction.
   */
  private final Provider<SubscriptionValidator> accessSubscriptionValidationInteractorProvider;

  private final Provider<SubscriptionStateValidator> classicSubscriptionValidationInteractorProvider;

  private final Provider<SubscriptionValidationGateway> timeSubscriptionValidationInteractorProvider;

  private final Provider<AccessIssueValidator> accessIssueValidationInteractorProvider;

  private final Provider<ClassicIssueValidator> classicIssueValidationInteractorProvider;

  private final Provider<SubscriptionStateGateway> unknownSubscriptionValidationInteractorProvider;

  /**
   * Every provider parameter has a distinct type, so passing two of them in the wrong order is
   * rejected at compile time rather than miswiring them.
   */
  public ValidationInteractorFactory2(CydenexModule module,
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
    // All eight providers are asked in parameter order, from UserManagerRepository to
    // SubscriptionStateGateway. If any of them throws, the rest are skipped and the module is
    // never called. The provider calls happen again on every get().
    return providesValidationInteractor(module, userManagerRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), accessSubscriptionValidationInteractorProvider.get(), classicSubscriptionValidationInteractorProvider.get(), timeSubscriptionValidationInteractorProvider.get(), accessIssueValidationInteractorProvider.get(), classicIssueValidationInteractorProvider.get(), unknownSubscriptionValidationInteractorProvider.get());
  }

  /**
   * Returns a new factory with the same eight providers on each call; nothing is resolved here.
   */
  public static ValidationInteractorFactory2 create(CydenexModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionValidator> accessSubscriptionValidationInteractorProvider,
      Provider<SubscriptionStateValidator> classicSubscriptionValidationInteractorProvider,
      Provider<SubscriptionValidationGateway> timeSubscriptionValidationInteractorProvider,
      Provider<AccessIssueValidator> accessIssueValidationInteractorProvider,
      Provider<ClassicIssueValidator> classicIssueValidationInteractorProvider,
      Provider<SubscriptionStateGateway> unknownSubscriptionValidationInteractorProvider) {
    return new ValidationInteractorFactory2(module, userManagerRepositoryProvider, entitlementApiRepositoryProvider, accessSubscriptionValidationInteractorProvider, classicSubscriptionValidationInteractorProvider, timeSubscriptionValidationInteractorProvider, accessIssueValidationInteractorProvider, classicIssueValidationInteractorProvider, unknownSubscriptionValidationInteractorProvider);
  }

  /**
   * Can be called without a factory instance when all eight values are already at hand. This
   * method checks only the module's result, not the inputs.
   */
  public static AccessStateProvider providesValidationInteractor(CydenexModule module,
      UserManagerRepository userManagerRepository, CheckoutApi entitlementApiRepository,
      SubscriptionValidator accessSubscriptionValidationInteractor,
      SubscriptionStateValidator classicSubscriptionValidationInteractor,
      SubscriptionValidationGateway timeSubscriptionValidationInteractor,
      AccessIssueValidator accessIssueValidationInteractor,
      ClassicIssueValidator classicIssueValidationInteractor,
      SubscriptionStateGateway unknownSubscriptionValidationInteractor) {
    // The eight values reach the module in the same order as this method's parameters. A null
    // AccessStateProvider raises NullPointerException with the message below.
    return Preconditions.checkNotNull(module.providesValidationInteractor(userManagerRepository, entitlementApiRepository, accessSubscriptionValidationInteractor, classicSubscriptionValidationInteractor, timeSubscriptionValidationInteractor, accessIssueValidationInteractor, classicIssueValidationInteractor, unknownSubscriptionValidationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
