/*
 * Resolves a CatalogApi, a LibraryIssueDao and a ConfigurationRepository from three providers and
 * passes them to the module's provideSearchInteractor through the static method, which turns a
 * null result into a NullPointerException. create() and the constructor only store the module and
 * providers, so no dependency is read until get() runs.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.SearchInteractor;
import app.config.model.ConfigurationRepository;
import app.entitlement.repository.CatalogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for SearchInteractor from PublicationsModule2, the story search module; unscoped,
 * so each get() asks the module for a new interactor.
 */
public final class SearchInteractorFactory4 implements Factory<SearchInteractor> {
  private final PublicationsModule2 module;

  /**
   * The newsstands-named fields yield CatalogApi and LibraryIssueDao; their generic types, not the
   * names, fix what each provider supplies.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public SearchInteractorFactory4(PublicationsModule2 module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static SearchInteractorFactory4 create(PublicationsModule2 module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new SearchInteractorFactory4(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider);
  }

  public static SearchInteractor provideSearchInteractor(PublicationsModule2 instance,
      CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository,
      ConfigurationRepository configurationRepository) {
    // Callable directly with values already in hand; the arguments keep the module method's order
    // of catalog API, issue DAO, then configuration.
    return Preconditions.checkNotNull(instance.provideSearchInteractor(newsstandsApiRepository, newsstandsDatabaseRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchInteractor get() {
    // Providers are read left to right on each call; if one throws, the later ones are skipped and
    // the module is never called.
    return provideSearchInteractor(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), configurationRepositoryProvider.get());
  }
}
