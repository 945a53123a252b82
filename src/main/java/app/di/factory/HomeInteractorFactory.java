/*
 * Supplies a SessionManager by pulling a SessionTracker and a UserManagerRepository from their
 * providers and passing them to HomeModule.provideHomeInteractor. get() resolves both
 * dependencies, then hands them to the static provideHomeInteractor, which rejects a null result
 * so callers never receive null.
 */
package app.di.factory;

import app.domain.interactor.SessionManager;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeInteractorFactory implements Factory<SessionManager> {
    private final HomeModule module;
    /**
     * Supplies the SessionTracker argument, the first one given to the module; it is queried once
     * on every get().
     */
    private final Provider<SessionTracker> localyticsRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    public HomeInteractorFactory(HomeModule module, Provider<SessionTracker> localyticsRepositoryProvider,
                                 Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.localyticsRepositoryProvider = localyticsRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static HomeInteractorFactory create(HomeModule module,
                                               Provider<SessionTracker> localyticsRepositoryProvider,
                                               Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new HomeInteractorFactory(module, localyticsRepositoryProvider, userManagerRepositoryProvider);
    }

    /**
     * Can be used without a factory instance when both dependencies are already resolved; throws
     * NullPointerException with the given message if the module method returns null.
     */
    public static SessionManager provideHomeInteractor(HomeModule instance, SessionTracker sessionTracker,
                                                                          UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(instance.provideHomeInteractor(sessionTracker, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionManager get() {
        // The tracker provider is asked before the user repository provider, because Java
        // evaluates arguments left to right; if either provider throws, the module is never
        // called.
        return provideHomeInteractor(module, localyticsRepositoryProvider.get(), userManagerRepositoryProvider.get());
    }
}
