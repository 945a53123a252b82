/*
 * Supplies a SignUpPresenter by passing the module seven dependencies: a SignInView, a SignUpForm,
 * an AuthAnalyticsTracker, an AuthConfig, a ResourcesRepository, an AppNavigator and a coroutine
 * dispatchers holder. get() resolves each provider and forwards the values to the static provide
 * method, which calls the module method of the same name and throws instead of returning null. The
 * constructor and create store the module and providers as given, so any null among them only
 * shows up when get() runs. Because nothing is cached, each get() can yield a separate presenter
 * if the module builds one per call.
 */
package app.di.factory;

import app.auth.partialsignup.SignInView;
import app.authentication.presenter.SignUpPresenter;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.SignUpForm;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import e.i.d.i.config.resources.ResourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpPresenterFactory implements Factory<SignUpPresenter> {
  private final CommonSignInModule module;

  /**
   * Supplies the SignInView handed to the module as the view argument, and it is read anew on
   * every get().
   */
  private final Provider<SignInView> signUpContractProvider;

  private final Provider<SignUpForm> signUpInteractorProvider;

  private final Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider;

  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Supplies the dispatchers passed last to the module. The value handed over is whatever this
   * provider returns at get() time.
   */
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public SignUpPresenterFactory(CommonSignInModule module,
      Provider<SignInView> signUpContractProvider,
      Provider<SignUpForm> signUpInteractorProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.signUpContractProvider = signUpContractProvider;
    this.signUpInteractorProvider = signUpInteractorProvider;
    this.authenticationTrackingInteractorProvider = authenticationTrackingInteractorProvider;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public SignUpPresenter get() {
    // Arguments are evaluated left to right, so the view provider runs first and the dispatchers
    // provider last. A throw from any of them stops the chain before the module is reached.
    return provideSignUpPresenter$app_release(module, signUpContractProvider.get(), signUpInteractorProvider.get(), authenticationTrackingInteractorProvider.get(), authenticationConfigurationInteractorProvider.get(), resourcesRepositoryProvider.get(), navigatorProvider.get(), coroutineDispatchersProvider.get());
  }

  public static SignUpPresenterFactory create(CommonSignInModule module,
      Provider<SignInView> signUpContractProvider,
      Provider<SignUpForm> signUpInteractorProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SignUpPresenterFactory(module, signUpContractProvider, signUpInteractorProvider, authenticationTrackingInteractorProvider, authenticationConfigurationInteractorProvider, resourcesRepositoryProvider, navigatorProvider, coroutineDispatchersProvider);
  }

  public static SignUpPresenter provideSignUpPresenter$app_release(CommonSignInModule instance,
      SignInView signUpContract, SignUpForm signUpInteractor,
      AuthAnalyticsTracker authenticationTrackingInteractor,
      AuthConfig authenticationConfigurationInteractor,
      ResourcesRepository resourcesRepository, AppNavigator navigator,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The null check turns a null presenter into a NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideSignUpPresenter$app_release(signUpContract, signUpInteractor, authenticationTrackingInteractor, authenticationConfigurationInteractor, resourcesRepository, navigator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
