/*
 * Builds an Auth0Presenter by passing an AuthenticationFlow and an AnalyticsRepository to
 * Auth0Module. get draws one value from each provider, flow first, and forwards them with the
 * module to the static helper. The helper makes the module call and throws instead of returning
 * null.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.AuthenticationFlow;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0Presenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Auth0AuthButtonPresenterFactory implements Factory<Auth0Presenter> {
  private final Auth0Module module;

  private final Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public Auth0AuthButtonPresenterFactory(Auth0Module module,
      Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.auth0AuthenticationInteractorProvider = auth0AuthenticationInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  @Override
  public Auth0Presenter get() {
    // Arguments are evaluated left to right. If the flow provider throws, the analytics provider
    // is never asked and the module is not called.
    return provideAuth0AuthButtonPresenter$app_release(module, auth0AuthenticationInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }

  public static Auth0AuthButtonPresenterFactory create(Auth0Module module,
      Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new Auth0AuthButtonPresenterFactory(module, auth0AuthenticationInteractorProvider, calnovoAnalyticsRepositoryProvider);
  }

  public static Auth0Presenter provideAuth0AuthButtonPresenter$app_release(Auth0Module instance,
      AuthenticationFlow auth0AuthenticationInteractor, AnalyticsRepository calnovoAnalyticsRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below rather than returning it.
    return Preconditions.checkNotNull(
        instance.provideAuth0AuthButtonPresenter$app_release(auth0AuthenticationInteractor, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
