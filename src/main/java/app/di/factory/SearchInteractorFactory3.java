/*
 * Supplies a SearchInteractor by resolving the catalog API, the library issue DAO and the
 * ConfigurationRepository from their Providers, in that order, and passing them to SearchModule.
 * The static method runs the same module call and null check on values already in hand. get() adds
 * only the provider lookups, with no caching between calls.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.SearchInteractor;
import app.config.model.ConfigurationRepository;
import app.entitlement.repository.CatalogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchInteractorFactory3 implements Factory<SearchInteractor> {
  private final SearchModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  /**
   * The same DAO type also feeds ProductPriceInteractorFactory2 and PurchaseInteractorFactory.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Stores the three providers without resolving them; any lookup failure surfaces later from
   * get().
   */
  public SearchInteractorFactory3(SearchModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static SearchInteractorFactory3 create(SearchModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new SearchInteractorFactory3(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider);
  }

  public static SearchInteractor provideSearchInteractor$app_release(SearchModule instance,
      CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository,
      ConfigurationRepository configurationRepository) {
    // A null module result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchInteractor get() {
    // Each call resolves all three providers again, so the result reflects whatever they return at
    // that moment.
    return provideSearchInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), configurationRepositoryProvider.get());
  }
}
