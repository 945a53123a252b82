/*
 * Creates a SignInInteractor for Dagger from an AuthConfig, an AuthApi, a SignupService, a
 * SignInDecorator and a sign-in type string, all passed to AuthenticationModule2 in one call. The
 * constructor and create() store only providers. get() resolves them in declared order. The static
 * helper then forwards the values to the module and throws a NullPointerException if the module
 * returns null.
 */
package app.di.factory;

import app.domain.interactor.AuthConfig;
import app.interactor.auth.SignInDecorator;
import app.domain.interactor.SignInInteractor;
import app.domain.interactor.SignupService;
import app.entitlement.repository.AuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for SignInInteractor built by AuthenticationModule2. It has no caching, and every get()
 * resolves all five providers and calls the module again.
 */
public final class SignInUseCaseFactory2 implements Factory<SignInInteractor> {
  private final AuthenticationModule2 module;

  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<AuthApi> gigyaAuthenticationApiRepositoryProvider;

  private final Provider<SignupService> giguaAuthenticationInteractorProvider;

  private final Provider<SignInDecorator> commonSignInInteractorProvider;

  /**
   * The sign-in type arrives as a plain String and is resolved on every get(). A provider that
   * returns different strings over time therefore yields interactors built with different types.
   */
  private final Provider<String> signInTypeProvider;

  public SignInUseCaseFactory2(AuthenticationModule2 module,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<AuthApi> gigyaAuthenticationApiRepositoryProvider,
      Provider<SignupService> giguaAuthenticationInteractorProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<String> signInTypeProvider) {
    this.module = module;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.gigyaAuthenticationApiRepositoryProvider = gigyaAuthenticationApiRepositoryProvider;
    this.giguaAuthenticationInteractorProvider = giguaAuthenticationInteractorProvider;
    this.commonSignInInteractorProvider = commonSignInInteractorProvider;
    this.signInTypeProvider = signInTypeProvider;
  }

  public static SignInUseCaseFactory2 create(AuthenticationModule2 module,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<AuthApi> gigyaAuthenticationApiRepositoryProvider,
      Provider<SignupService> giguaAuthenticationInteractorProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<String> signInTypeProvider) {
    return new SignInUseCaseFactory2(module, authenticationConfigurationInteractorProvider, gigyaAuthenticationApiRepositoryProvider, giguaAuthenticationInteractorProvider, commonSignInInteractorProvider, signInTypeProvider);
  }

  /**
   * Callers holding the five values can call this directly. A null signInType is passed through
   * unchecked, because only the module's return value is null-checked.
   */
  public static SignInInteractor provideSignInUseCase$app_release(AuthenticationModule2 module,
      AuthConfig authenticationConfigurationInteractor, AuthApi gigyaAuthenticationApiRepository,
      SignupService giguaAuthenticationInteractor, SignInDecorator commonSignInInteractor,
      String signInType) {
    return Preconditions.checkNotNull(module.provideSignInUseCase$app_release(authenticationConfigurationInteractor, gigyaAuthenticationApiRepository, giguaAuthenticationInteractor, commonSignInInteractor, signInType), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInInteractor get() {
    // If any provider throws, the later providers and the module are skipped. signInTypeProvider
    // comes last, so it runs only after the other four dependencies have resolved.
    return provideSignInUseCase$app_release(module, authenticationConfigurationInteractorProvider.get(), gigyaAuthenticationApiRepositoryProvider.get(), giguaAuthenticationInteractorProvider.get(), commonSignInInteractorProvider.get(), signInTypeProvider.get());
  }
}
