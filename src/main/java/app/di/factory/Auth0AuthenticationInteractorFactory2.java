/*
 * Produces an AuthenticationFlow for the injection graph from seven inputs: an Activity, an
 * Authenticator2, a SignInApi, a SignInDecorator, a UserManagerRepository, an AnalyticsRepository
 * and a sign-in type String. The constructor and create only store the module and the seven
 * providers, so no dependency is resolved until get runs. Each get call draws one value from every
 * provider, in parameter order, and passes them to the static helper. The helper calls the
 * module's provide method and turns a null result into an exception.
 */
package app.di.factory;

import android.app.Activity;

import app.domain.interactor.AuthenticationFlow;
import app.auth.Authenticator2;
import app.entitlement.repository.SignInApi;
import app.interactor.auth.SignInDecorator;
import app.user.repository.UserManagerRepository;
import app.analytics2.AnalyticsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class Auth0AuthenticationInteractorFactory2 implements Factory<AuthenticationFlow> {
    /**
     * Holds the construction logic; this class only gathers its arguments and checks what it
     * returns.
     */
    private final Auth0Module2 module;

    /**
     * Resolved at each get call, so the Activity handed on is whatever this provider yields at
     * that moment, not at factory creation.
     */
    private final Provider<Activity> activityProvider;

    private final Provider<Authenticator2> auth0AuthenticationRepositoryProvider;

    private final Provider<SignInApi> auth0AuthenticationApiRepositoryProvider;

    private final Provider<SignInDecorator> commonSignInInteractorProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    /**
     * Supplies the last argument; only the module's result is null-checked here, so a null String
     * from this provider reaches the module unchanged.
     */
    private final Provider<String> signInTypeProvider;

    public Auth0AuthenticationInteractorFactory2(Auth0Module2 module,
                                                 Provider<Activity> activityProvider,
                                                 Provider<Authenticator2> auth0AuthenticationRepositoryProvider,
                                                 Provider<SignInApi> auth0AuthenticationApiRepositoryProvider,
                                                 Provider<SignInDecorator> commonSignInInteractorProvider,
                                                 Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                 Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                 Provider<String> signInTypeProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.auth0AuthenticationRepositoryProvider = auth0AuthenticationRepositoryProvider;
        this.auth0AuthenticationApiRepositoryProvider = auth0AuthenticationApiRepositoryProvider;
        this.commonSignInInteractorProvider = commonSignInInteractorProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.signInTypeProvider = signInTypeProvider;
    }

    /**
     * Same as the constructor; the provider order here must match the order in which get passes
     * the resolved values on.
     */
    public static Auth0AuthenticationInteractorFactory2 create(Auth0Module2 module,
                                                               Provider<Activity> activityProvider,
                                                               Provider<Authenticator2> auth0AuthenticationRepositoryProvider,
                                                               Provider<SignInApi> auth0AuthenticationApiRepositoryProvider,
                                                               Provider<SignInDecorator> commonSignInInteractorProvider,
                                                               Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                               Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                               Provider<String> signInTypeProvider) {
        return new Auth0AuthenticationInteractorFactory2(module, activityProvider, auth0AuthenticationRepositoryProvider, auth0AuthenticationApiRepositoryProvider, commonSignInInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, signInTypeProvider);
    }

    /**
     * Takes already resolved values rather than providers, so the module can be invoked directly;
     * a null from the module becomes a NullPointerException with the message below instead of
     * being returned.
     */
    public static AuthenticationFlow provideAuth0AuthenticationInteractor$app_release(
            Auth0Module2 instance, Activity activity, Authenticator2 auth0AuthenticationRepository,
            SignInApi auth0AuthenticationApiRepository, SignInDecorator commonSignInInteractor,
            UserManagerRepository userManagerRepository,
            AnalyticsRepository calnovoAnalyticsRepository, String signInType) {
        return Preconditions.checkNotNull(instance.provideAuth0AuthenticationInteractor$app_release(activity, auth0AuthenticationRepository, auth0AuthenticationApiRepository, commonSignInInteractor, userManagerRepository, calnovoAnalyticsRepository, signInType), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthenticationFlow get() {
        // Java evaluates these arguments left to right, so the Activity provider is queried first
        // and the sign-in type last; if one provider throws, the later ones are not called and the
        // module is never reached.
        return provideAuth0AuthenticationInteractor$app_release(module, activityProvider.get(), auth0AuthenticationRepositoryProvider.get(), auth0AuthenticationApiRepositoryProvider.get(), commonSignInInteractorProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), signInTypeProvider.get());
    }
}
