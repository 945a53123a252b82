/*
 * Yields the IdentityVerificationInteractor that PartialSignUpModule builds from a CatalogApi and
 * a UserApi. get() resolves both providers in that order and calls the static provide method. That
 * method forwards them to the module and rejects a null result with a NullPointerException. The
 * provide method has no $app_release suffix and carries the module method's name exactly.
 */
package app.di.factory;

import app.domain.interactor.IdentityVerificationInteractor;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartialSignUpInteractorFactory implements Factory<IdentityVerificationInteractor> {
  private final PartialSignUpModule module;

  /**
   * Provider for the CatalogApi, which the module receives first.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  /**
   * Provider for the UserApi, which the module receives second.
   */
  private final Provider<UserApi> authenticationApiRepositoryProvider;

  public PartialSignUpInteractorFactory(PartialSignUpModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
  }

  public static PartialSignUpInteractorFactory create(PartialSignUpModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider) {
    return new PartialSignUpInteractorFactory(module, newsstandsApiRepositoryProvider, authenticationApiRepositoryProvider);
  }

  public static IdentityVerificationInteractor providePartialSignUpInteractor(
      PartialSignUpModule instance, CatalogApi newsstandsApiRepository,
      UserApi authenticationApiRepository) {
    IdentityVerificationInteractor provided = instance.providePartialSignUpInteractor(newsstandsApiRepository, authenticationApiRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public IdentityVerificationInteractor get() {
    // Both APIs are fetched again on every get(), and the module is called each time.
    return providePartialSignUpInteractor(module, newsstandsApiRepositoryProvider.get(), authenticationApiRepositoryProvider.get());
  }
}
