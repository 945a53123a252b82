/*
 * Turns five inputs into one AccountPresenter: get() asks each of the four providers for a value,
 * then passes them with the stored module to the static provide method, which calls the module and
 * rejects a null result. The constructor and create() only store references, so no dependency is
 * resolved until get() runs, and each get() call resolves all four again.
 */
package app.di.factory;

import app.domain.interactor.UserProfileInteractor;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.navigation.AppNavigator;
import app.settings.mvp.AccountPresenter;
import app.settings.mvp.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates an AccountPresenter from a view, a user profile interactor, a navigator and dispatchers,
 * through UserProfileModule.
 */
public final class CalnovoUserProfilePresenterFactory implements Factory<AccountPresenter> {
  /**
   * Module instance whose provide method does the actual construction; it is kept rather than
   * fetched, so every presenter comes from this same module object.
   */
  private final UserProfileModule module;

  private final Provider<AccountView> viewProvider;

  private final Provider<UserProfileInteractor> userProfileInteractorProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public CalnovoUserProfilePresenterFactory(UserProfileModule module,
      Provider<AccountView> viewProvider,
      Provider<UserProfileInteractor> userProfileInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userProfileInteractorProvider = userProfileInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  @Override
  public AccountPresenter get() {
    // Arguments are evaluated left to right, so the view provider is asked first and the
    // dispatchers provider last; if one throws, the providers after it are not called and no
    // presenter is built.
    return provideCalnovoUserProfilePresenter$app_release(module, viewProvider.get(), userProfileInteractorProvider.get(), navigatorProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }

  public static CalnovoUserProfilePresenterFactory create(UserProfileModule module,
      Provider<AccountView> viewProvider,
      Provider<UserProfileInteractor> userProfileInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new CalnovoUserProfilePresenterFactory(module, viewProvider, userProfileInteractorProvider, navigatorProvider, calnovoCoroutineDispatchersProvider);
  }

  public static AccountPresenter provideCalnovoUserProfilePresenter$app_release(
      UserProfileModule instance, AccountView view,
      UserProfileInteractor userProfileInteractor, AppNavigator navigator,
      CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    // A null from the module becomes a NullPointerException carrying this message, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(instance.provideCalnovoUserProfilePresenter$app_release(view, userProfileInteractor, navigator, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
