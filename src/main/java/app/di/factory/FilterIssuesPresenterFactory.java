/*
 * Produces the FilterOptionsView that NewsstandsModule builds from two interactors, a resources
 * repository and the coroutine dispatchers. The constructor and create() only store the module and
 * four providers, and nothing is resolved until get(). get() pulls one instance from each provider
 * and hands them to the static provide method. Callers that already hold the instances can call
 * that static method directly. It throws a NullPointerException carrying the @Provides message if
 * the module returns null.
 */
package app.di.factory;

import app.domain.interactor.CategoriesInteractor;
import app.domain.interactor.CydenexInteractor;
import app.issue.view.FilterOptionsView;
import app.coroutine.CalnovoCoroutineDispatchers;
import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterIssuesPresenterFactory implements Factory<FilterOptionsView> {
  private final NewsstandsModule module;

  /**
   * Resolved first in get() and passed as the module's first argument.
   */
  private final Provider<CydenexInteractor> newsstandsInteractorProvider;

  private final Provider<CategoriesInteractor> categoriesInteractorProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> dispatchersProvider;

  public FilterIssuesPresenterFactory(NewsstandsModule module,
      Provider<CydenexInteractor> newsstandsInteractorProvider,
      Provider<CategoriesInteractor> categoriesInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.newsstandsInteractorProvider = newsstandsInteractorProvider;
    this.categoriesInteractorProvider = categoriesInteractorProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static FilterIssuesPresenterFactory create(NewsstandsModule module,
      Provider<CydenexInteractor> newsstandsInteractorProvider,
      Provider<CategoriesInteractor> categoriesInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> dispatchersProvider) {
    return new FilterIssuesPresenterFactory(module, newsstandsInteractorProvider, categoriesInteractorProvider, resourcesRepositoryProvider, dispatchersProvider);
  }

  public static FilterOptionsView provideFilterIssuesPresenter$app_release(NewsstandsModule instance,
      CydenexInteractor newsstandsInteractor, CategoriesInteractor categoriesInteractor,
      ResourcesRepository resourcesRepository, CalnovoCoroutineDispatchers dispatchers) {
    FilterOptionsView provided = instance.provideFilterIssuesPresenter$app_release(newsstandsInteractor, categoriesInteractor, resourcesRepository, dispatchers);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    // The value is returned unchanged, and the check above ensures callers never receive null.
    return (FilterOptionsView) provided;
  }

  @Override
  public FilterOptionsView get() {
    // Java evaluates the arguments left to right, so each get() calls the newsstands, categories,
    // resources and dispatchers providers once each, in that order.
    return provideFilterIssuesPresenter$app_release(module, newsstandsInteractorProvider.get(), categoriesInteractorProvider.get(), resourcesRepositoryProvider.get(), dispatchersProvider.get());
  }
}
