/*
 * Builds a SignupService from AuthenticationModule2, handing the module one ExtendedSignInApi
 * pulled from its provider. get() reads the provider once per call and passes the value through
 * the static provide method, which calls the module and throws on a null result. No SignupService
 * is kept, so each get() reaches the module anew.
 */
package app.di.factory;

import app.domain.interactor.SignupService;
import app.entitlement.repository.ExtendedSignInApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GigyaAuthenticationInteractorFactory implements Factory<SignupService> {

  private final AuthenticationModule2 module;

  private final Provider<ExtendedSignInApi> gigyaZenithAuthenticationApiRepositoryProvider;

  public GigyaAuthenticationInteractorFactory(AuthenticationModule2 module,
      Provider<ExtendedSignInApi> gigyaZenithAuthenticationApiRepositoryProvider) {
    this.module = module;
    this.gigyaZenithAuthenticationApiRepositoryProvider = gigyaZenithAuthenticationApiRepositoryProvider;
  }

  public static GigyaAuthenticationInteractorFactory create(AuthenticationModule2 module,
      Provider<ExtendedSignInApi> gigyaZenithAuthenticationApiRepositoryProvider) {
    return new GigyaAuthenticationInteractorFactory(module, gigyaZenithAuthenticationApiRepositoryProvider);
  }

  /**
   * Usable directly when an ExtendedSignInApi is already at hand, skipping the provider.
   */
  public static SignupService provideGigyaAuthenticationInteractor$app_release(
      AuthenticationModule2 instance, ExtendedSignInApi gigyaZenithAuthenticationApiRepository) {
    SignupService provided = instance.provideGigyaAuthenticationInteractor$app_release(gigyaZenithAuthenticationApiRepository);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignupService get() {
    // The provider is read on every call, so this factory uses whatever the provider returns at
    // that moment.
    return provideGigyaAuthenticationInteractor$app_release(module, gigyaZenithAuthenticationApiRepositoryProvider.get());
  }
}
