/*
 * Produces a PartialSignUpPresenter from five dependencies: an IdentityVerificationInteractor, a
 * UserManagerRepository, an AnalyticsRepository, an AuthConfig and a CalnovoCoroutineDispatchers.
 * PartialSignUpModule performs the construction. This class only stores providers and, on get(),
 * resolves all five and passes them through the static providePartialSignUpPresenter, which
 * enforces a non-null result. Every get() resolves the dependencies afresh and asks the module
 * again.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.IdentityVerificationInteractor;
import app.auth.partialsignup.PartialSignUpPresenter;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartialSignUpPresenterFactory implements Factory<PartialSignUpPresenter> {
    private final PartialSignUpModule module;
    /**
     * Supplies the IdentityVerificationInteractor, the first module argument.
     */
    private final Provider<IdentityVerificationInteractor> partialSignUpInteractorProvider;

    /**
     * Supplies the UserManagerRepository, the second module argument.
     */
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Supplies the AnalyticsRepository, the third module argument.
     */
    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    /**
     * Supplies the AuthConfig, the fourth module argument.
     */
    private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

    /**
     * Supplies the dispatchers handed to the presenter, passed last.
     */
    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public PartialSignUpPresenterFactory(PartialSignUpModule module,
                                         Provider<IdentityVerificationInteractor> partialSignUpInteractorProvider,
                                         Provider<UserManagerRepository> userManagerRepositoryProvider,
                                         Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                         Provider<AuthConfig> authenticationConfigurationInteractorProvider,
                                         Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.partialSignUpInteractorProvider = partialSignUpInteractorProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Static equivalent of the constructor with parameters in the same order; the five provider
     * types are all distinct, so a misordered call fails to compile rather than wiring the wrong
     * dependency.
     */
    public static PartialSignUpPresenterFactory create(PartialSignUpModule module,
                                                       Provider<IdentityVerificationInteractor> partialSignUpInteractorProvider,
                                                       Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                       Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                       Provider<AuthConfig> authenticationConfigurationInteractorProvider,
                                                       Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new PartialSignUpPresenterFactory(module, partialSignUpInteractorProvider, userManagerRepositoryProvider,
            calnovoAnalyticsRepositoryProvider, authenticationConfigurationInteractorProvider, coroutineDispatchersProvider);
    }

    /**
     * Direct path for callers that already hold the dependencies; a null from the module raises
     * NullPointerException with the message below.
     */
    public static PartialSignUpPresenter providePartialSignUpPresenter(PartialSignUpModule instance,
                                                                       IdentityVerificationInteractor partialSignUpInteractor,
                                                                       UserManagerRepository userManagerRepository,
                                                                       AnalyticsRepository calnovoAnalyticsRepository,
                                                                       AuthConfig authenticationConfigurationInteractor,
                                                                       CalnovoCoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNull(
            instance.providePartialSignUpPresenter(partialSignUpInteractor, userManagerRepository,
                calnovoAnalyticsRepository, authenticationConfigurationInteractor, coroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PartialSignUpPresenter get() {
        // Providers are read left to right; a provider that throws stops the chain before the
        // module is called.
        return providePartialSignUpPresenter(module, partialSignUpInteractorProvider.get(), userManagerRepositoryProvider.get(),
            calnovoAnalyticsRepositoryProvider.get(), authenticationConfigurationInteractorProvider.get(), coroutineDispatchersProvider.get());
    }
}
