/*
 * Supplies an IssuesRepository by passing a CatalogApi, a LibraryIssueDao and a
 * NewsstandsConverter to CydenexModule's provideIssueListInteractor$app_release, each taken from
 * its own Provider. get() delegates to the static method, which invokes the module and throws
 * NullPointerException if it returns null. The factory keeps no result, so each get() builds
 * through the module again.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.IssuesRepository;
import app.entitlement.repository.CatalogApi;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IssueListInteractorFactory implements Factory<IssuesRepository> {
  /**
   * This module constructs the repository. It is not checked here and is dereferenced only in the
   * static method.
   */
  private final CydenexModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  public IssueListInteractorFactory(CydenexModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
  }

  public static IssueListInteractorFactory create(CydenexModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    return new IssueListInteractorFactory(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsConverterProvider);
  }

  /**
   * Callers holding the three instances can use this directly. Argument order matches the module
   * method, and a null module result becomes a NullPointerException instead of being returned.
   */
  public static IssuesRepository provideIssueListInteractor$app_release(CydenexModule module, CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository, NewsstandsConverter newsstandsConverter) {
    return Preconditions.checkNotNull(module.provideIssueListInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssuesRepository get() {
    // The Providers are resolved left to right: CatalogApi, then the DAO, then the converter.
    return provideIssueListInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsConverterProvider.get());
  }
}
