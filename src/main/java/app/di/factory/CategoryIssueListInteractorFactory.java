/*
 * Builds a CategoryIssueListInteractor on demand by passing a CatalogApi, a LibraryIssueDao and a
 * NewsstandsConverter to CydenexModule. get() resolves the three providers when it is called, in
 * that order, and hands the results to the static provide method. That method is the one place
 * here that calls the module and rejects a null result. The constructor and the static create
 * method do the same job, and neither touches the providers, so no dependency is built until get()
 * runs.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CategoryIssueListInteractor;
import app.entitlement.repository.CatalogApi;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoryIssueListInteractorFactory implements Factory<CategoryIssueListInteractor> {
  /**
   * The same module instance serves every get() call on this factory.
   */
  private final CydenexModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  public CategoryIssueListInteractorFactory(CydenexModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
  }

  @Override
  public CategoryIssueListInteractor get() {
    // Provider results are fetched anew on every call, and this factory keeps no interactor of its
    // own between calls.
    return provideCategoryIssueListInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsConverterProvider.get());
  }

  public static CategoryIssueListInteractorFactory create(CydenexModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    return new CategoryIssueListInteractorFactory(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsConverterProvider);
  }

  public static CategoryIssueListInteractor provideCategoryIssueListInteractor$app_release(
      CydenexModule instance, CatalogApi catalogApi, LibraryIssueDao libraryIssueDao,
      NewsstandsConverter newsstandsConverter) {
    // A null from the module method surfaces here as a NullPointerException carrying this message,
    // so it never reaches the code that injected the interactor.
    return Preconditions.checkNotNull(instance.provideCategoryIssueListInteractor$app_release(catalogApi, libraryIssueDao, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
