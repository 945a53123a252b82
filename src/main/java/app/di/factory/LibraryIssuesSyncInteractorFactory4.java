/*
 * Builds a LibraryIssuesSyncInteractor each time get() runs: the four providers are queried, then
 * StoreModule constructs the interactor and a null return is rejected with a NullPointerException.
 * The factory keeps only the module and provider references, set once in the constructor or
 * create(), and holds no built interactor between calls.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.entitlement.repository.CatalogApi;
import app.reader.settings.IssueRepository2;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LibraryIssuesSyncInteractor from a catalog API, a library issue DAO, an issue
 * repository and the user manager repository, via StoreModule.
 */
public final class LibraryIssuesSyncInteractorFactory4 implements Factory<LibraryIssuesSyncInteractor> {
  private final StoreModule module;

  /**
   * Yields the CatalogApi, the module's first argument.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  /**
   * Yields the LibraryIssueDao, passed second to the module.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  /**
   * Yields the IssueRepository2, passed third to the module.
   */
  private final Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public LibraryIssuesSyncInteractorFactory4(StoreModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueRepository2> calnovoSdkRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public LibraryIssuesSyncInteractor get() {
    // Providers are invoked in argument order, catalog API first and user manager repository last;
    // if any throws, the module is never reached.
    return provideLibraryIssuesSyncInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }

  public static LibraryIssuesSyncInteractorFactory4 create(StoreModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueRepository2> calnovoSdkRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new LibraryIssuesSyncInteractorFactory4(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Takes already-resolved values, so it can be called with fixed instances and no providers
   * involved.
   */
  public static LibraryIssuesSyncInteractor provideLibraryIssuesSyncInteractor$app_release(
      StoreModule instance, CatalogApi newsstandsApiRepository,
      LibraryIssueDao newsstandsDatabaseRepository, IssueRepository2 calnovoSdkRepository,
      UserManagerRepository userManagerRepository) {
    // A null interactor from the module is turned into a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideLibraryIssuesSyncInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, calnovoSdkRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
