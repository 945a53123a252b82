/*
 * Turns a CategoriesModule and three providers into a CategoriesPresenter on demand. Construction
 * stores references only. get() resolves a CategoriesInteractor, an AppNavigator and
 * CalnovoCoroutineDispatchers, then delegates to the static provider method. That method calls the
 * module and rejects a null result. Whether repeated calls yield new presenters depends on the
 * module and on the providers, since this class keeps no result.
 */
package app.di.factory;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.CategoriesInteractor;
import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.presenter.CategoriesPresenter;

/**
 * Creates a CategoriesPresenter from a categories interactor, a navigator and dispatchers through
 * CategoriesModule.
 */
public final class CategoriesPresenterFactory implements Factory<CategoriesPresenter>{
  /**
   * Held for the life of this factory and passed unchanged to every call of the static provider
   * method.
   */
  private final CategoriesModule module;
  private final Provider<CategoriesInteractor> categoriesInteractorProvider;
  private final Provider<AppNavigator> navigatorProvider;
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public CategoriesPresenterFactory(CategoriesModule module,
      Provider<CategoriesInteractor> categoriesInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.categoriesInteractorProvider = categoriesInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static alternative to the constructor, taking the module, then the interactor, navigator and
   * dispatchers providers, the same order as the fields.
   */
  public static CategoriesPresenterFactory create(CategoriesModule module,
      Provider<CategoriesInteractor> categoriesInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new CategoriesPresenterFactory(module, categoriesInteractorProvider, navigatorProvider,
        coroutineDispatchersProvider);
  }

  /**
   * Takes resolved values rather than providers, so it can be called directly with instances
   * already in hand; the module, not this class, builds the presenter.
   */
  public static CategoriesPresenter provideCategoriesPresenter$app_release(
      CategoriesModule instance, CategoriesInteractor categoriesInteractor,
      AppNavigator navigator, CalnovoCoroutineDispatchers coroutineDispatchers) {
    // A null presenter from the module throws here with the message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideCategoriesPresenter$app_release(categoriesInteractor, navigator,
        coroutineDispatchers),"Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoriesPresenter get() {
    // All three providers are read on each get() call, so nothing is cached in this class.
    return provideCategoriesPresenter$app_release(module, categoriesInteractorProvider.get(),
        navigatorProvider.get(), coroutineDispatchersProvider.get());
  }
}
