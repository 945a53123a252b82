/*
 * Builds a CategoriesInteractor from a catalog API, a library issue DAO and a categories mapper.
 * The three dependencies are held as providers and resolved only inside get(), which passes them
 * in constructor order to InternationalStoreModule through a static proxy that rejects null.
 * Nothing is cached here, so each get() asks the module again.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CategoriesInteractor;
import app.entitlement.repository.CatalogApi;
import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesInteractorFactory implements Factory<CategoriesInteractor> {
  private final InternationalStoreModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CategoriesMapper> categoriesMapperProvider;

  /**
   * Only stores the providers; none is called until get(), so building this factory does not need
   * its dependencies to be ready yet.
   */
  public CategoriesInteractorFactory(InternationalStoreModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CategoriesMapper> categoriesMapperProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.categoriesMapperProvider = categoriesMapperProvider;
  }

  @Override
  public CategoriesInteractor get() {
    // Providers are called left to right (API first, then DAO, then mapper), and each one is
    // queried anew on every call.
    return provideCategoriesInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), categoriesMapperProvider.get());
  }

  public static CategoriesInteractorFactory create(InternationalStoreModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CategoriesMapper> categoriesMapperProvider) {
    return new CategoriesInteractorFactory(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, categoriesMapperProvider);
  }

  /**
   * Proxies {@link InternationalStoreModule#provideCategoriesInteractor$app_release(CatalogApi, LibraryIssueDao, CategoriesMapper)}.
   */
  public static CategoriesInteractor provideCategoriesInteractor$app_release(
      InternationalStoreModule instance, CatalogApi newsstandsApiRepository,
      LibraryIssueDao newsstandsDatabaseRepository, CategoriesMapper categoriesMapper) {
    // A null interactor from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCategoriesInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, categoriesMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
