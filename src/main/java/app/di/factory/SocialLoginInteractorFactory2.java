/*
 * Builds a UserSession from the domain interactor package by passing five collaborators to
 * SocialSignInModule: a UserApi, a user session from the app.user.session package, a
 * SignInDecorator, a sign-in type String and a UserManagerRepository. Providers are stored at
 * construction and only resolved inside get, one value each, in that order. The static helper then
 * calls the module's provide method and turns a null result into an exception.
 */
package app.di.factory;

import app.domain.interactor.UserSession;
import app.entitlement.repository.UserApi;
import app.interactor.auth.SignInDecorator;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class SocialLoginInteractorFactory2 implements Factory<UserSession> {
    private final SocialSignInModule module;

    private final Provider<UserApi> authenticationApiRepositoryProvider;

    /**
     * Fully qualified because the imported simple name UserSession refers to the domain interactor
     * type this factory returns; without the package prefix this field would denote that other
     * type.
     */
    private final Provider<app.user.session.UserSession> socialFacebookRepositoryProvider;

    private final Provider<SignInDecorator> commonSignInInteractorProvider;

    /**
     * A null String from this provider is not checked here and is passed to the module as the
     * fourth argument.
     */
    private final Provider<String> signInTypeProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Parameter order differs from the Auth0AuthenticationInteractorFactory2 constructor: here the
     * sign-in type comes before the UserManagerRepository.
     */
    public SocialLoginInteractorFactory2(SocialSignInModule module,
                                         Provider<UserApi> authenticationApiRepositoryProvider,
                                         Provider<app.user.session.UserSession> socialFacebookRepositoryProvider,
                                         Provider<SignInDecorator> commonSignInInteractorProvider,
                                         Provider<String> signInTypeProvider,
                                         Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
        this.socialFacebookRepositoryProvider = socialFacebookRepositoryProvider;
        this.commonSignInInteractorProvider = commonSignInInteractorProvider;
        this.signInTypeProvider = signInTypeProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static SocialLoginInteractorFactory2 create(SocialSignInModule module,
                                                       Provider<UserApi> authenticationApiRepositoryProvider,
                                                       Provider<app.user.session.UserSession> socialFacebookRepositoryProvider,
                                                       Provider<SignInDecorator> commonSignInInteractorProvider,
                                                       Provider<String> signInTypeProvider,
                                                       Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new SocialLoginInteractorFactory2(module, authenticationApiRepositoryProvider, socialFacebookRepositoryProvider, commonSignInInteractorProvider, signInTypeProvider, userManagerRepositoryProvider);
    }

    /**
     * Works from resolved values; if the module returns null, a NullPointerException with the
     * message below is thrown instead.
     */
    public static UserSession provideSocialLoginInteractor$app_release(SocialSignInModule instance,
                                                                       UserApi authenticationApiRepository, app.user.session.UserSession socialFacebookRepository, SignInDecorator commonSignInInteractor, String signInType, UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(instance.provideSocialLoginInteractor$app_release(authenticationApiRepository, socialFacebookRepository, commonSignInInteractor, signInType, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserSession get() {
        // Arguments resolve left to right, from the UserApi provider to the UserManagerRepository
        // provider; a provider that throws stops the remaining ones and the module call.
        return provideSocialLoginInteractor$app_release(module, authenticationApiRepositoryProvider.get(), socialFacebookRepositoryProvider.get(), commonSignInInteractorProvider.get(), signInTypeProvider.get(), userManagerRepositoryProvider.get());
    }
}
