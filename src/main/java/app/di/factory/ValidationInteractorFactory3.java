/*
 * Assembles an AccessStateProvider from eight dependencies: the user manager repository, a
 * checkout API and six validation collaborators, each taken from its own provider. get() resolves
 * all eight in a fixed order and hands them, with the stored module, to the static provide method,
 * which calls the module and rejects a null result with a NullPointerException. Only references
 * are kept between calls, so each get() repeats the lookup of all eight before anything is built.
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

/**
 * Builds an AccessStateProvider from the user repository, a checkout API and six validators, via
 * SubscriptionDialogModule.
 */
public final class ValidationInteractorFactory3 implements Factory<AccessStateProvider> {
  /**
   * Module whose providesValidationInteractor builds the result; the same instance serves every
   * get().
   */
  private final SubscriptionDialogModule module;

  /**
   * First value resolved on get(), passed first to the module.
   */
  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Yields the CheckoutApi, passed second to the module.
   */
  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  /**
   * Yields a SubscriptionValidator, the third module argument.
   */
  private final Provider<SubscriptionValidator> accessSubscriptionValidationInteractorProvider;

  /**
   * Yields a SubscriptionStateValidator, passed fourth.
   */
  private final Provider<SubscriptionStateValidator> classicSubscriptionValidationInteractorProvider;

  /**
   * Yields a SubscriptionValidationGateway, passed fifth.
   */
  private final Provider<SubscriptionValidationGateway> timeSubscriptionValidationInteractorProvider;

  /**
   * Yields an AccessIssueValidator, passed sixth.
   */
  private final Provider<AccessIssueValidator> accessIssueValidationInteractorProvider;

  /**
   * Yields a ClassicIssueValidator, passed seventh.
   */
  private final Provider<ClassicIssueValidator> classicIssueValidationInteractorProvider;

  /**
   * Yields a SubscriptionStateGateway, passed last.
   */
  private final Provider<SubscriptionStateGateway> unknownSubscriptionValidationInteractorProvider;

  /**
   * Stores the nine arguments as given with no null checks; a missing provider surfaces as an
   * exception only when get() calls it.
   */
  public ValidationInteractorFactory3(SubscriptionDialogModule module,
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
    // Providers are called left to right in field order, from the user repository to the
    // SubscriptionStateGateway; if one throws, those after it are skipped and the module is not
    // called.
    return providesValidationInteractor(module, userManagerRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), accessSubscriptionValidationInteractorProvider.get(), classicSubscriptionValidationInteractorProvider.get(), timeSubscriptionValidationInteractorProvider.get(), accessIssueValidationInteractorProvider.get(), classicIssueValidationInteractorProvider.get(), unknownSubscriptionValidationInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine arguments in the same order and
   * adding no checks.
   */
  public static ValidationInteractorFactory3 create(SubscriptionDialogModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionValidator> accessSubscriptionValidationInteractorProvider,
      Provider<SubscriptionStateValidator> classicSubscriptionValidationInteractorProvider,
      Provider<SubscriptionValidationGateway> timeSubscriptionValidationInteractorProvider,
      Provider<AccessIssueValidator> accessIssueValidationInteractorProvider,
      Provider<ClassicIssueValidator> classicIssueValidationInteractorProvider,
      Provider<SubscriptionStateGateway> unknownSubscriptionValidationInteractorProvider) {
    return new ValidationInteractorFactory3(module, userManagerRepositoryProvider, entitlementApiRepositoryProvider, accessSubscriptionValidationInteractorProvider, classicSubscriptionValidationInteractorProvider, timeSubscriptionValidationInteractorProvider, accessIssueValidationInteractorProvider, classicIssueValidationInteractorProvider, unknownSubscriptionValidationInteractorProvider);
  }

  /**
   * Takes the eight values already resolved, so other callers can pass fixed instances straight to
   * the module without any providers.
   */
  public static AccessStateProvider providesValidationInteractor(SubscriptionDialogModule instance,
      UserManagerRepository userManagerRepository,
      CheckoutApi entitlementApiRepository,
      SubscriptionValidator accessSubscriptionValidationInteractor,
      SubscriptionStateValidator classicSubscriptionValidationInteractor,
      SubscriptionValidationGateway timeSubscriptionValidationInteractor,
      AccessIssueValidator accessIssueValidationInteractor,
      ClassicIssueValidator classicIssueValidationInteractor,
      SubscriptionStateGateway unknownSubscriptionValidationInteractor) {
    // The module's result is checked here so every path, get() or a direct call, refuses null with
    // a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providesValidationInteractor(userManagerRepository, entitlementApiRepository, accessSubscriptionValidationInteractor, classicSubscriptionValidationInteractor, timeSubscriptionValidationInteractor, accessIssueValidationInteractor, classicIssueValidationInteractor, unknownSubscriptionValidationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
