/*
 * Creates an FhLoginPresenter through SignInTypeModule from a sign-in handler, a resources
 * repository, an auth analytics tracker, a console message mapper and a set of coroutine
 * dispatchers. get() resolves the five providers in that order and passes them to the static
 * proxy. The proxy calls the module's provideFhLoginPresenter$app_release and throws if it returns
 * null. Each get() goes back to the module, so the factory holds no presenter of its own.
 */
package app.di.factory;

import e.i.d.i.config.resources.ResourcesRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.SignInHandler;
import e.i.b.d.c.c.console.ConsoleMessageMapper;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FhLoginPresenterFactory implements Factory<FhLoginPresenter> {
  private final SignInTypeModule module;

  /**
   * Sign-in handler provider, first in argument order; create() receives it under the name
   * signInHandlerProvider and stores it here.
   */
  private final Provider<SignInHandler> fHSignInInteractorProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider;

  private final Provider<ConsoleMessageMapper> fhLoginConsoleResponseMapperProvider;

  private final Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider;

  public FhLoginPresenterFactory(SignInTypeModule module,
      Provider<SignInHandler> fHSignInInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<ConsoleMessageMapper> fhLoginConsoleResponseMapperProvider,
      Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider) {
    this.module = module;
    this.fHSignInInteractorProvider = fHSignInInteractorProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.authenticationTrackingInteractorProvider = authenticationTrackingInteractorProvider;
    this.fhLoginConsoleResponseMapperProvider = fhLoginConsoleResponseMapperProvider;
    this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
  }

  @Override
  public FhLoginPresenter get() {
    // Providers are resolved left to right, so the sign-in handler is fetched first and the
    // dispatchers last; a provider that throws stops the ones after it.
    return provideFhLoginPresenter(module, fHSignInInteractorProvider.get(), resourcesRepositoryProvider.get(), authenticationTrackingInteractorProvider.get(), fhLoginConsoleResponseMapperProvider.get(), readerCoroutineDispatchersProvider.get());
  }

  /**
   * Static counterpart of the constructor; the arguments are passed through in unchanged order.
   */
  public static FhLoginPresenterFactory create(SignInTypeModule module,
      Provider<SignInHandler> signInHandlerProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<AuthAnalyticsTracker> authenticationTrackingInteractorProvider,
      Provider<ConsoleMessageMapper> fhLoginConsoleResponseMapperProvider,
      Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider) {
    return new FhLoginPresenterFactory(module, signInHandlerProvider, resourcesRepositoryProvider, authenticationTrackingInteractorProvider, fhLoginConsoleResponseMapperProvider, readerCoroutineDispatchersProvider);
  }

  /**
   * Proxies {@link SignInTypeModule#provideFhLoginPresenter(SignInHandler, ResourcesRepository, AuthAnalyticsTracker, ConsoleMessageMapper, CoroutineDispatchers)}.
   */
  public static FhLoginPresenter provideFhLoginPresenter(SignInTypeModule instance,
      SignInHandler signInLogic, ResourcesRepository resourcesRepository,
      AuthAnalyticsTracker authenticationTrackingInteractor,
      ConsoleMessageMapper fhLoginConsoleResponseMapper,
      CalnovoCoroutineDispatchers readerCoroutineDispatchers) {
    // The public proxy is named provideFhLoginPresenter, while the module method it calls carries
    // the $app_release suffix, and get() uses the shorter name. A null presenter throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFhLoginPresenter$app_release(signInLogic, resourcesRepository, authenticationTrackingInteractor, fhLoginConsoleResponseMapper, readerCoroutineDispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
