/*
 * Wraps one module method that returns a SignInView behind Dagger's Factory interface. The
 * constructor and create() only store the module and three providers, so nothing is resolved until
 * get(). Each get() pulls an AuthenticationFlow, an AuthAnalyticsTracker and a
 * CalnovoCoroutineDispatchers from the providers. It then hands them, with the module, to the
 * static provider method and returns that method's non-null result.
 */
package app.di.factory;

import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.AuthenticationFlow;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SignInView presenter from an authentication flow, an analytics tracker and coroutine
 * dispatchers.
 */
public final class AuthenticationPresenterFactory2 implements Factory<SignInView> {
  /**
   * Module whose provider method builds the SignInView; it is only held here and is called once
   * per get().
   */
  private final Auth0Module2 module;
  /**
   * Source of the AuthenticationFlow, which is passed first to the module; whether that value is
   * reused across calls is up to this provider, not this class.
   */
  private final Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider;
  private final Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider;
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public AuthenticationPresenterFactory2(Auth0Module2 module,
      Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.auth0AuthenticationInteractorProvider = auth0AuthenticationInteractorProvider;
    this.authenticationTrackingInteractorProvider = authenticationTrackingInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Does the same as the constructor, with the same argument order; swapping the tracker and
   * dispatchers providers would not compile because their types differ.
   */
  public static AuthenticationPresenterFactory2 create(Auth0Module2 module,
      Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new AuthenticationPresenterFactory2(module, auth0AuthenticationInteractorProvider,
        authenticationTrackingInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * Static so the module method can be called with values already resolved and without a factory
   * instance; get() is one such caller.
   */
  public static SignInView provideAuthenticationPresenter$app_release(Auth0Module2 instance,
      AuthenticationFlow auth0AuthenticationInteractor, AuthAnalyticsTracker authenticationTrackingInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The module's result must not be null; a null one throws with the @Provides message.
    return Preconditions.checkNotNull(instance.provideAuthenticationPresenter$app_release(auth0AuthenticationInteractor,
        authenticationTrackingInteractor, coroutineDispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInView get() {
    // The flow, the tracker and the dispatchers are each fetched new on every call, in declaration
    // order.
    return provideAuthenticationPresenter$app_release(module,
        auth0AuthenticationInteractorProvider.get(), authenticationTrackingInteractorProvider.get(),
        coroutineDispatchersProvider.get());
  }
}
