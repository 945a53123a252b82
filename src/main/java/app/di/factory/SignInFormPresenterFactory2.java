/*
 * Creates a SignInFormPresenter for Dagger by handing AuthenticationModule2 seven dependencies: a
 * SignUpView, both sign-in interactors, an AuthConfig, the user manager, an analytics tracker and
 * a coroutine dispatcher set. The factory holds the module and the seven providers from
 * construction onward and resolves nothing until get(). get() asks each provider once, in
 * parameter order, and passes the results to the static provide method. That method calls the
 * module and fails at once on a null presenter.
 */
package app.di.factory;

import app.authentication.presenter.SignInFormPresenter;
import app.auth.partialsignup.SignUpView;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.SignInComposedInteractor;
import app.domain.interactor.SignInInteractor;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignInFormPresenterFactory2 implements Factory<SignInFormPresenter> {
  private final AuthenticationModule2 module;

  /**
   * Supplies the view the presenter is built for, of type SignUpView. It is the first provider
   * resolved in get().
   */
  private final Provider<SignUpView> signInFormContractProvider;

  private final Provider<SignInComposedInteractor> signInComposedInteractorProvider;

  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider;

  private final Provider<SignInInteractor> signInInteractorProvider;

  /**
   * Supplies the dispatcher set that is passed last to the module. It is resolved after all the
   * other providers in get().
   */
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores the eight references without validating any of them. A null provider fails only when
   * get() dereferences it.
   */
  public SignInFormPresenterFactory2(AuthenticationModule2 module,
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

  public static SignInFormPresenterFactory2 create(AuthenticationModule2 module,
      Provider<SignUpView> signInFormContractProvider,
      Provider<SignInComposedInteractor> signInComposedInteractorProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<SignInInteractor> signInInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SignInFormPresenterFactory2(module, signInFormContractProvider, signInComposedInteractorProvider, authenticationConfigurationInteractorProvider, userManagerRepositoryProvider, authenticationTrackingInteractorProvider, signInInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * SignInComposedInteractor and SignInInteractor travel in separate slots, second and sixth among
   * the module's parameters. Every value is forwarded in the order received.
   */
  public static SignInFormPresenter provideSignInFormPresenter$app_release(AuthenticationModule2 instance,
      SignUpView signInFormContract, SignInComposedInteractor signInComposedInteractor,
      AuthConfig authenticationConfigurationInteractor,
      UserManagerRepository userManagerRepository,
      AuthAnalyticsTracker authenticationTrackingInteractor,
      SignInInteractor signInInteractor, CalnovoCoroutineDispatchers coroutineDispatchers) {
    SignInFormPresenter provided = instance.provideSignInFormPresenter$app_release(signInFormContract, signInComposedInteractor, authenticationConfigurationInteractor, userManagerRepository, authenticationTrackingInteractor, signInInteractor, coroutineDispatchers);
    // Only the presenter is null-checked. A null view or dispatcher set passes straight through to
    // the module.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SignInFormPresenter get() {
    // Every call builds through the module again and re-queries all seven providers. The factory
    // itself holds no presenter between calls.
    return provideSignInFormPresenter$app_release(module, signInFormContractProvider.get(), signInComposedInteractorProvider.get(), authenticationConfigurationInteractorProvider.get(), userManagerRepositoryProvider.get(), authenticationTrackingInteractorProvider.get(), signInInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
