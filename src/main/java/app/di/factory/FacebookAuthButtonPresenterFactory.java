/*
 * Supplies a SocialLoginPresenter by passing a UserManagerRepository, a UserSession, an
 * AnalyticsRepository and coroutine dispatchers to the module's provider method. get() resolves
 * the four Providers in that order and routes them through the static method. That method calls
 * the module and turns a null result into a NullPointerException. No presenter is kept between
 * calls, so each get() asks the module for a new one.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.UserSession;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FacebookAuthButtonPresenterFactory implements Factory<SocialLoginPresenter> {
  /**
   * This SocialSignInModule builds the presenter. It is held for the factory's lifetime and used
   * on every get().
   */
  private final SocialSignInModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<UserSession> socialLoginInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public FacebookAuthButtonPresenterFactory(SocialSignInModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<UserSession> socialLoginInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.socialLoginInteractorProvider = socialLoginInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static FacebookAuthButtonPresenterFactory create(SocialSignInModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<UserSession> socialLoginInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new FacebookAuthButtonPresenterFactory(module, userManagerRepositoryProvider, socialLoginInteractorProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Code that already has the four dependencies can call this without Providers. checkNotNull
   * ensures the returned presenter is non-null; otherwise NullPointerException is thrown with the
   * message below.
   */
  public static SocialLoginPresenter provideFacebookAuthButtonPresenter$app_release(
      SocialSignInModule module, UserManagerRepository userManagerRepository,
      UserSession socialLoginInteractor, AnalyticsRepository calnovoAnalyticsRepository,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(module.provideFacebookAuthButtonPresenter$app_release(userManagerRepository, socialLoginInteractor, calnovoAnalyticsRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SocialLoginPresenter get() {
    // All four Provider.get() calls run on every invocation. If one throws, the Providers to its
    // right are not queried.
    return provideFacebookAuthButtonPresenter$app_release(module, userManagerRepositoryProvider.get(), socialLoginInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }
}
