/*
 * Supplies an AuthenticationFlow by passing the module seven values: an Activity, an
 * Authenticator2, a SignInApi, a SignInDecorator, a UserManagerRepository, an AnalyticsRepository
 * and a sign-in type string. get() resolves every provider and forwards the values to the static
 * provide method, which calls the module method of the same name and rejects a null result. The
 * constructor and create take identical arguments and store them without checks, so a null module
 * or provider only fails once get() runs. Nothing is cached, so each get() yields whatever the
 * module returns for fresh provider values.
 */
package app.di.factory;

import android.app.Activity;

import app.analytics2.AnalyticsRepository;
import app.auth.Authenticator2;
import app.domain.interactor.AuthenticationFlow;
import app.entitlement.repository.SignInApi;
import app.interactor.auth.SignInDecorator;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Auth0AuthenticationInteractorFactory implements Factory<AuthenticationFlow> {
  private final Auth0Module module;

  /**
   * Resolved on every get(), so the flow is built with whatever Activity this provider returns at
   * that moment, not one captured when the factory was made.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<Authenticator2> auth0AuthenticationRepositoryProvider;

  private final Provider<SignInApi> auth0AuthenticationApiRepositoryProvider;

  private final Provider<SignInDecorator> commonSignInInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * A plain String dependency whose value is read on each get() and passed last, as signInType.
   */
  private final Provider<String> signInTypeProvider;

  public Auth0AuthenticationInteractorFactory(Auth0Module module,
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

  @Override
  public AuthenticationFlow get() {
    // Evaluated left to right, Activity first and sign-in type last. An exception from any
    // provider stops the chain before the module is called.
    return provideAuth0AuthenticationInteractor$app_release(module, activityProvider.get(), auth0AuthenticationRepositoryProvider.get(), auth0AuthenticationApiRepositoryProvider.get(), commonSignInInteractorProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), signInTypeProvider.get());
  }

  public static Auth0AuthenticationInteractorFactory create(Auth0Module module,
      Provider<Activity> activityProvider,
      Provider<Authenticator2> auth0AuthenticationRepositoryProvider,
      Provider<SignInApi> auth0AuthenticationApiRepositoryProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<String> signInTypeProvider) {
    return new Auth0AuthenticationInteractorFactory(module, activityProvider, auth0AuthenticationRepositoryProvider, auth0AuthenticationApiRepositoryProvider, commonSignInInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, signInTypeProvider);
  }

  public static AuthenticationFlow provideAuth0AuthenticationInteractor$app_release(
      Auth0Module instance, Activity activity,
      Authenticator2 auth0AuthenticationRepository, SignInApi auth0AuthenticationApiRepository,
      SignInDecorator commonSignInInteractor, UserManagerRepository userManagerRepository,
      AnalyticsRepository calnovoAnalyticsRepository, String signInType) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null AuthenticationFlow.
    return Preconditions.checkNotNull(instance.provideAuth0AuthenticationInteractor$app_release(activity, auth0AuthenticationRepository, auth0AuthenticationApiRepository, commonSignInInteractor, userManagerRepository, calnovoAnalyticsRepository, signInType), "Cannot return null from a non-@Nullable @Provides method");
  }
}
