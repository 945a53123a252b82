/*
 * Supplies a SubscriptionValidator to Dagger. It takes a CheckoutApi, a SubscriptionApi and a
 * UserManagerRepository from their providers and hands them to ProductPriceModule, which builds
 * the validator. The constructor and create() only store the module and the three providers, so
 * nothing is resolved until get() runs. Each get() resolves the three dependencies again and calls
 * the module again, and this factory keeps no validator between calls. The static provides method
 * is the one place where the module is called and its result is checked for null, and get() routes
 * through it.
 */
package app.di.factory;

import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidator;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessSubscriptionValidationInteractorFactory
        implements Factory<SubscriptionValidator> {
    private final ProductPriceModule module;

    private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

    private final Provider<SubscriptionApi> fulfillmentApiRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    public AccessSubscriptionValidationInteractorFactory(
            ProductPriceModule module,
            Provider<CheckoutApi> entitlementApiRepositoryProvider,
            Provider<SubscriptionApi> fulfillmentApiRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
        this.fulfillmentApiRepositoryProvider = fulfillmentApiRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static AccessSubscriptionValidationInteractorFactory create(
            ProductPriceModule module,
            Provider<CheckoutApi> entitlementApiRepositoryProvider,
            Provider<SubscriptionApi> fulfillmentApiRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new AccessSubscriptionValidationInteractorFactory(
                module,
                entitlementApiRepositoryProvider,
                fulfillmentApiRepositoryProvider,
                userManagerRepositoryProvider);
    }

    /**
     * Can be called directly with dependencies already in hand, skipping the providers. If the
     * module returns null, Preconditions.checkNotNull throws a NullPointerException with the
     * message below, so null never reaches the caller.
     */
    public static SubscriptionValidator providesAccessSubscriptionValidationInteractor(
            ProductPriceModule instance,
            CheckoutApi entitlementApiRepository,
            SubscriptionApi fulfillmentApiRepository,
            UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(
                instance.providesAccessSubscriptionValidationInteractor(
                        entitlementApiRepository,
                        fulfillmentApiRepository,
                        userManagerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubscriptionValidator get() {
        // Java evaluates the arguments left to right, so the providers are asked in the order
        // CheckoutApi, SubscriptionApi, UserManagerRepository. If one of them throws, the later
        // ones are never asked and the module is not called.
        return providesAccessSubscriptionValidationInteractor(
                module,
                entitlementApiRepositoryProvider.get(),
                fulfillmentApiRepositoryProvider.get(),
                userManagerRepositoryProvider.get());
    }
}
