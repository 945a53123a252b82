/*
 * Builds a ChangePasswordPresenter by resolving five providers and passing the results, with the
 * module, to ChangePasswordModule's provide method. get() reads each provider once per call, in
 * the order view, password interactor, resources, navigator, dispatchers. It then routes through
 * the static method, which rejects a null result. The factory never holds a built presenter, so
 * each get() returns whatever the module produces for that call.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView;
import app.domain.interactor.PasswordInteractor;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  /**
   * Module whose provideChangePasswordPresenter$app_release method does the construction; this
   * class only gathers the arguments for it.
   */
  private final ChangePasswordModule module;

  private final Provider<ChangePasswordView> viewProvider;

  private final Provider<PasswordInteractor> changePasswordInteractorProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public ChangePasswordPresenterFactory(ChangePasswordModule module,
      Provider<ChangePasswordView> viewProvider,
      Provider<PasswordInteractor> changePasswordInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    // Providers are stored unread, and none is resolved until get() runs.
    this.viewProvider = viewProvider;
    this.changePasswordInteractorProvider = changePasswordInteractorProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Each provider is read again on every call, so whether the view, interactor and the rest are
    // shared is decided by the providers, not here.
    return provideChangePasswordPresenter$app_release(module, viewProvider.get(), changePasswordInteractorProvider.get(), resourcesRepositoryProvider.get(), navigatorProvider.get(), coroutineDispatchersProvider.get());
  }

  public static ChangePasswordPresenterFactory create(ChangePasswordModule module,
      Provider<ChangePasswordView> viewProvider,
      Provider<PasswordInteractor> changePasswordInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new ChangePasswordPresenterFactory(module, viewProvider, changePasswordInteractorProvider, resourcesRepositoryProvider, navigatorProvider, coroutineDispatchersProvider);
  }

  /**
   * Static form of the same delegation, for callers that already hold the dependency instances and
   * need no Provider wrappers.
   */
  public static ChangePasswordPresenter provideChangePasswordPresenter$app_release(ChangePasswordModule instance,
      ChangePasswordView view, PasswordInteractor changePasswordInteractor,
      ResourcesRepository resourcesRepository, AppNavigator navigator,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching whoever asked for the presenter.
    return Preconditions.checkNotNull(instance.provideChangePasswordPresenter$app_release(view, changePasswordInteractor, resourcesRepository, navigator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
