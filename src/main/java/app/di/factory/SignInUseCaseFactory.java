/*
 * Supplies a SignInInteractor from CommonSignInModule, built from a UserApi, an AuthConfig, a
 * SignInDecorator and a sign-in type String. The four providers are stored at construction. get()
 * resolves them and hands the values to the static helper, which calls the module and refuses a
 * null result. Every get() repeats this, so the interactor is only as shared as the module makes
 * it.
 */
package app.di.factory;

import app.domain.interactor.AuthConfig;
import app.domain.interactor.SignInInteractor;
import app.entitlement.repository.UserApi;
import app.interactor.auth.SignInDecorator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignInUseCaseFactory implements Factory<SignInInteractor> {
  private final CommonSignInModule module;

  private final Provider<UserApi> authenticationApiRepositoryProvider;

  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<SignInDecorator> commonSignInInteractorProvider;

  /**
   * A plain String provider; the value it yields is passed on unchanged as the module's last
   * argument.
   */
  private final Provider<String> signInTypeProvider;

  public SignInUseCaseFactory(CommonSignInModule module,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<String> signInTypeProvider) {
    this.module = module;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.commonSignInInteractorProvider = commonSignInInteractorProvider;
    this.signInTypeProvider = signInTypeProvider;
  }

  @Override
  public SignInInteractor get() {
    // Providers are resolved left to right, from the API to the sign-in type. An exception from
    // any of them stops the chain before the module runs.
    return provideSignInUseCase$app_release(module, authenticationApiRepositoryProvider.get(), authenticationConfigurationInteractorProvider.get(), commonSignInInteractorProvider.get(), signInTypeProvider.get());
  }

  public static SignInUseCaseFactory create(CommonSignInModule module,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<String> signInTypeProvider) {
    return new SignInUseCaseFactory(module, authenticationApiRepositoryProvider, authenticationConfigurationInteractorProvider, commonSignInInteractorProvider, signInTypeProvider);
  }

  public static SignInInteractor provideSignInUseCase$app_release(CommonSignInModule module,
      UserApi authenticationApiRepository, AuthConfig authConfigurationInteractor,
      SignInDecorator commonSignInInteractor, String signInType) {
    // checkNotNull throws NullPointerException with the message below when the module returns
    // null.
    return Preconditions.checkNotNull(module.provideSignInUseCase$app_release(authenticationApiRepository, authConfigurationInteractor, commonSignInInteractor, signInType), "Cannot return null from a non-@Nullable @Provides method");
  }
}
