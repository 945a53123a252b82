/*
 * get() resolves seven providers, from the SignInView to the coroutine dispatchers, and passes
 * their values in a fixed order to AuthenticationModule2, whose result is checked for null. The
 * constructor and create only store the providers, so none of them runs before the first get().
 * Each later get() runs them all again. The static provide method allows the same build with
 * explicit values and is the only place where the module is called.
 */
package app.di.factory;

import app.auth.partialsignup.SignInView;
import app.authentication.presenter.SignUpPresenter;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.SignUpForm;
import app.navigation.AppNavigator;
import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for SignUpPresenter; AuthenticationModule2 builds it from the sign-in view, form, tracking,
 * configuration, resources, navigator and dispatchers.
 */
public final class SignUpPresenterFactory2 implements Factory<SignUpPresenter> {
	private final AuthenticationModule2 module;

	/**
	 * Supplies the SignInView, which the module receives as its first, signUpContract argument.
	 */
	private final Provider<SignInView> signUpContractProvider;

	/**
	 * Supplies the SignUpForm, the module's signUpInteractor argument.
	 */
	private final Provider<SignUpForm> signUpInteractorProvider;

	/**
	 * Supplies the AuthAnalyticsTracker, passed as authenticationTrackingInteractor.
	 */
	private final Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider;

	/**
	 * Supplies the AuthConfig, passed as authenticationConfigurationInteractor.
	 */
	private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

	private final Provider<ResourcesRepository> resourcesRepositoryProvider;

	private final Provider<AppNavigator> navigatorProvider;

	/**
	 * Supplies the dispatchers, the final module argument.
	 */
	private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * The seven providers are stored as given; none is called or checked here, so a wrong binding
	 * only shows at get().
	 */
	public SignUpPresenterFactory2(AuthenticationModule2 module,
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

	public static SignUpPresenterFactory2 create(AuthenticationModule2 module,
																							 Provider<SignInView> signUpContractProvider,
																							 Provider<SignUpForm> signUpInteractorProvider,
																							 Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
																							 Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<AppNavigator> navigatorProvider, Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
		return new SignUpPresenterFactory2(module, signUpContractProvider, signUpInteractorProvider, authenticationTrackingInteractorProvider, authenticationConfigurationInteractorProvider, resourcesRepositoryProvider, navigatorProvider, coroutineDispatchersProvider);
	}

	/**
	 * Forwards the seven values to the module in the same order; a null result throws
	 * NullPointerException with the shown message.
	 */
	public static SignUpPresenter provideSignUpPresenter$app_release(AuthenticationModule2 instance, SignInView signUpContract, SignUpForm signUpInteractor, AuthAnalyticsTracker authenticationTrackingInteractor, AuthConfig authenticationConfigurationInteractor, ResourcesRepository resourcesRepository, AppNavigator navigator, CalnovoCoroutineDispatchers coroutineDispatchers) {
		return Preconditions.checkNotNull(instance.provideSignUpPresenter$app_release(signUpContract, signUpInteractor, authenticationTrackingInteractor, authenticationConfigurationInteractor, resourcesRepository, navigator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public SignUpPresenter get() {
		// Providers are resolved left to right, from the view to the dispatchers; an exception
		// from one leaves the rest unresolved and the module uncalled.
		return provideSignUpPresenter$app_release(module, signUpContractProvider.get(), signUpInteractorProvider.get(), authenticationTrackingInteractorProvider.get(), authenticationConfigurationInteractorProvider.get(), resourcesRepositoryProvider.get(), navigatorProvider.get(), coroutineDispatchersProvider.get());
	}
}
