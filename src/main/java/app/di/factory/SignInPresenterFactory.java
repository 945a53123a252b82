/*
 * Builds an AuthOptionsPresenter through CommonSignInModule from an AuthConfig, a
 * GuestEntitlementsInteractor and a CalnovoCoroutineDispatchers. The three providers are kept
 * untouched until get(), which resolves them in that order and passes them to the static provide
 * method. That method is the only place here that calls the module, and it rejects a null
 * presenter. Every get() asks the module again, so reusing one presenter depends on a scope
 * outside this class.
 */
package app.di.factory;

import app.auth.partialsignup.AuthOptionsPresenter;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.GuestEntitlementsInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignInPresenterFactory implements Factory<AuthOptionsPresenter> {
  private final CommonSignInModule module;

  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public SignInPresenterFactory(CommonSignInModule module,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public AuthOptionsPresenter get() {
    // The auth config is resolved first, then the guest entitlements interactor, then the
    // dispatchers. This matches the module method's parameter order, and a throwing provider stops
    // the later lookups.
    return provideSignInPresenter$app_release(module, authenticationConfigurationInteractorProvider.get(), guestUserMigrationInteractorProvider.get(), coroutineDispatchersProvider.get());
  }

  public static SignInPresenterFactory create(CommonSignInModule module,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SignInPresenterFactory(module, authenticationConfigurationInteractorProvider, guestUserMigrationInteractorProvider, coroutineDispatchersProvider);
  }

  public static AuthOptionsPresenter provideSignInPresenter$app_release(CommonSignInModule instance,
      AuthConfig authConfig, GuestEntitlementsInteractor entitlementsInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // A null presenter from the module raises a NullPointerException with this message instead of
    // being handed to the injection site.
    return Preconditions.checkNotNull(instance.provideSignInPresenter$app_release(authConfig, entitlementsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
