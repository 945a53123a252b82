/*
 * Supplies a SocialLoginInteractor built by UserProfileModule from a user manager, a user API, a
 * user session, a sign-in decorator and a sign-in type string. The constructor and create only
 * store the module and five providers. When get runs, it resolves each provider in turn and hands
 * the values to the static provide method. That method calls the module and throws a
 * NullPointerException if the module returns null.
 */
package app.di.factory;

import app.entitlement.repository.UserApi;
import app.interactor.auth.SignInDecorator;
import app.domain.interactor.SocialLoginInteractor;
import app.user.repository.UserManagerRepository;
import app.user.session.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialLoginInteractorFactory implements Factory<SocialLoginInteractor> {
  private final UserProfileModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<UserApi> authenticationApiRepositoryProvider;

  private final Provider<UserSession> socialFacebookRepositoryProvider;

  private final Provider<SignInDecorator> commonSignInInteractorProvider;

  /**
   * The sign-in type is a plain String taken from its own provider on every get. Different
   * bindings can therefore feed different values into the same module method.
   */
  private final Provider<String> signInTypeProvider;

  public SocialLoginInteractorFactory(UserProfileModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<UserSession> socialFacebookRepositoryProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<String> signInTypeProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.socialFacebookRepositoryProvider = socialFacebookRepositoryProvider;
    this.commonSignInInteractorProvider = commonSignInInteractorProvider;
    this.signInTypeProvider = signInTypeProvider;
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order. It does no
   * validation, so a null provider only fails once get calls it.
   */
  public static SocialLoginInteractorFactory create(UserProfileModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<UserSession> socialFacebookRepositoryProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<String> signInTypeProvider) {
    return new SocialLoginInteractorFactory(module, userManagerRepositoryProvider, authenticationApiRepositoryProvider, socialFacebookRepositoryProvider, commonSignInInteractorProvider, signInTypeProvider);
  }

  /**
   * The module receives the dependencies in the order shown, ending with the sign-in type. Nothing
   * here checks signInType or the other inputs; only the returned interactor is checked for null.
   */
  public static SocialLoginInteractor provideSocialLoginInteractor$app_release(
      UserProfileModule instance, UserManagerRepository userManagerRepository,
      UserApi authenticationApiRepository, UserSession socialFacebookRepository,
      SignInDecorator commonSignInInteractor, String signInType) {
    return Preconditions.checkNotNull(instance.provideSocialLoginInteractor$app_release(userManagerRepository, authenticationApiRepository, socialFacebookRepository, commonSignInInteractor, signInType), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SocialLoginInteractor get() {
    // The five providers are called left to right on each invocation, and the module method runs
    // again every time. No result is cached in this factory.
    return provideSocialLoginInteractor$app_release(module, userManagerRepositoryProvider.get(), authenticationApiRepositoryProvider.get(), socialFacebookRepositoryProvider.get(), commonSignInInteractorProvider.get(), signInTypeProvider.get());
  }
}
