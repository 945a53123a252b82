/*
 * Produces an AuthOptionsPresenter from an AuthConfig, a GuestEntitlementsInteractor and coroutine
 * dispatchers. get() resolves these three providers in that order and passes them, with the stored
 * module, to the static provide method, which calls the module and refuses a null result. The
 * constructor and create() do no lookup, so a broken provider shows up only on get().
 */
package app.di.factory;

import app.auth.partialsignup.AuthOptionsPresenter;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.GuestEntitlementsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AuthOptionsPresenter through AuthenticationModule2. get() holds no instance, so two calls yield
 * two presenters unless the module itself shares one.
 */
public final class SignInPresenterFactory2 implements Factory<AuthOptionsPresenter> {
  private final AuthenticationModule2 module;

  /**
   * Yields the AuthConfig, the module's first argument.
   */
  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  /**
   * Yields the GuestEntitlementsInteractor, passed second to the module.
   */
  private final Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public SignInPresenterFactory2(AuthenticationModule2 module,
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
    // A failure in the AuthConfig provider prevents the other two providers from being called.
    return provideSignInPresenter$app_release(module, authenticationConfigurationInteractorProvider.get(), guestUserMigrationInteractorProvider.get(), coroutineDispatchersProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it takes the same four arguments in the same order.
   */
  public static SignInPresenterFactory2 create(AuthenticationModule2 module,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SignInPresenterFactory2(module, authenticationConfigurationInteractorProvider, guestUserMigrationInteractorProvider, coroutineDispatchersProvider);
  }

  public static AuthOptionsPresenter provideSignInPresenter$app_release(AuthenticationModule2 instance,
      AuthConfig authenticationConfigurationInteractor,
      GuestEntitlementsInteractor guestUserMigrationInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // Turns a null from the module into a NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.provideSignInPresenter$app_release(authenticationConfigurationInteractor, guestUserMigrationInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
