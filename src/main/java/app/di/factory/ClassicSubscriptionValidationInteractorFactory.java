/*
 * Turns a SubscriptionApi and a UserManagerRepository into a SubscriptionStateValidator through
 * CydenexModule. The two providers are stored at construction and dereferenced only inside get(),
 * so building the factory does not force either dependency into existence. The static method lets
 * callers that already hold both values skip the providers while keeping the same non-null
 * guarantee.
 */
package app.di.factory;

import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionStateValidator;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for SubscriptionStateValidator via CydenexModule, fed by a subscription API and
 * the user manager. Note that the module method name uses "provides" rather than "provide".
 */
public final class ClassicSubscriptionValidationInteractorFactory implements Factory<SubscriptionStateValidator> {
    private final CydenexModule module;

    private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    public ClassicSubscriptionValidationInteractorFactory(CydenexModule module,
        Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
        Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    @Override
    public SubscriptionStateValidator get() {
        // The API provider is queried before the user manager provider, following argument order;
        // an exception from either aborts the call before the module runs.
        return providesClassicSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
    }

    public static ClassicSubscriptionValidationInteractorFactory create(CydenexModule module,
        Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
        Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new ClassicSubscriptionValidationInteractorFactory(module, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
    }

    public static SubscriptionStateValidator providesClassicSubscriptionValidationInteractor(
        CydenexModule instance, SubscriptionApi fullFulfillmentApiRepository,
        UserManagerRepository userManagerRepository) {
        // A null from the module surfaces here as a NullPointerException with this message, so no
        // null validator reaches injected classes.
        return Preconditions.checkNotNull(instance.providesClassicSubscriptionValidationInteractor(fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
