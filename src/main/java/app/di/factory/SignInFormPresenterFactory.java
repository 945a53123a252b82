/*
 * Supplies a SignInFormPresenter that CommonSignInModule builds from seven inputs: a SignUpView, a
 * SignInComposedInteractor, an AuthConfig, the user manager repository, an AuthAnalyticsTracker, a
 * SignInInteractor and the coroutine dispatchers. The constructor or create stores the module and
 * seven providers. get() resolves them in declaration order and passes them to the static provide
 * method, which calls the module and throws a NullPointerException if the result is null. The
 * factory keeps no other state, so each get() returns whatever the module builds on that call.
 */
package app.di.factory;

import app.authentication.presenter.SignInFormPresenter;
import app.auth.partialsignup.SignUpView;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.SignInComposedInteractor;
import app.domain.interactor.SignInInteractor;
import app.domain.interactor.AuthAnalyticsTracker;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInFormPresenterFactory implements Factory<SignInFormPresenter> {
  private final CommonSignInModule module;

  /**
   * Yields the SignUpView passed first to the module. The other provider names also describe
   * roles, while their types decide what is bound: AuthConfig for the configuration provider and
   * AuthAnalyticsTracker for the tracking provider.
   */
  private final Provider<SignUpView> signInFormContractProvider;

  private final Provider<SignInComposedInteractor> signInComposedInteractorProvider;

  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider;

  private final Provider<SignInInteractor> signInInteractorProvider;

  /**
   * Supplies the dispatchers, which are passed last to the module, after both sign-in interactors.
   */
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * No argument is checked here, so a null module or provider only fails, with a
   * NullPointerException, when get() runs.
   */
  public SignInFormPresenterFactory(CommonSignInModule module,
      Provider<SignUpView> signInFormContractProvider,
      Provider<SignInComposedInteractor> signInComposedInteractorProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<SignInInteractor> signInInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.signInFormContractProvider = signInFormContractProvider;
    this.signInComposedInteractorProvider = signInComposedInteractorProvider;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.authenticationTrackingInteractorProvider = authenticationTrackingInteractorProvider;
    this.signInInteractorProvider = signInInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public SignInFormPresenter get() {
    // All seven providers run before the module is reached, so if any of them fails the call stops
    // before the presenter is built. The argument order follows the module method's parameters.
    return provideSignInFormPresenter$app_release(module, signInFormContractProvider.get(), signInComposedInteractorProvider.get(), authenticationConfigurationInteractorProvider.get(), userManagerRepositoryProvider.get(), authenticationTrackingInteractorProvider.get(), signInInteractorProvider.get(), coroutineDispatchersProvider.get());
  }

  public static SignInFormPresenterFactory create(CommonSignInModule module,
      Provider<SignUpView> signInFormContractProvider,
      Provider<SignInComposedInteractor> signInComposedInteractorProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<SignInInteractor> signInInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SignInFormPresenterFactory(module, signInFormContractProvider, signInComposedInteractorProvider, authenticationConfigurationInteractorProvider, userManagerRepositoryProvider, authenticationTrackingInteractorProvider, signInInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * Static counterpart of get() for callers that already hold every dependency; it only adds the
   * non-null check around the module call.
   */
  public static SignInFormPresenter provideSignInFormPresenter$app_release(CommonSignInModule instance,
      SignUpView signInFormContract, SignInComposedInteractor signInComposedInteractor,
      AuthConfig authenticationConfigurationInteractor,
      UserManagerRepository userManagerRepository,
      AuthAnalyticsTracker authenticationTrackingInteractor, SignInInteractor signInInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideSignInFormPresenter$app_release(signInFormContract, signInComposedInteractor, authenticationConfigurationInteractor, userManagerRepository, authenticationTrackingInteractor, signInInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
