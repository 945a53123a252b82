/*
 * Builds a SearchInteractor from a CatalogApi, a LibraryIssueDao and a ConfigurationRepository by
 * resolving their providers and calling PublicationsModule.provideSearchInteractor. The providers
 * are kept unresolved until get() is called, and each call resolves them again and asks the module
 * for a new result. The static provide method wraps the module call in a null check that throws a
 * NullPointerException.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.SearchInteractor;
import app.entitlement.repository.CatalogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchInteractorFactory2 implements Factory<SearchInteractor> {
  /**
   * Receiver for every provideSearchInteractor call; it stays the same for the factory's lifetime.
   */
  private final PublicationsModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  /**
   * Supplies the LibraryIssueDao passed as the module's second argument, between the catalog API
   * and the configuration repository.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public SearchInteractorFactory2(PublicationsModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static SearchInteractorFactory2 create(PublicationsModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    // Equivalent to calling the constructor; it keeps the providers exactly as passed and checks
    // none of them.
    return new SearchInteractorFactory2(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider);
  }

  public static SearchInteractor provideSearchInteractor(PublicationsModule instance,
      CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository,
      ConfigurationRepository configurationRepository) {
    // Throws NullPointerException with this message if the module returns null; the three
    // arguments themselves are passed through unchecked.
    return Preconditions.checkNotNull(instance.provideSearchInteractor(newsstandsApiRepository, newsstandsDatabaseRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchInteractor get() {
    // Resolves the catalog API, the DAO and then the configuration repository in that order; if
    // one throws, the later ones are not resolved and the module is not called.
    return provideSearchInteractor(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), configurationRepositoryProvider.get());
  }
}
