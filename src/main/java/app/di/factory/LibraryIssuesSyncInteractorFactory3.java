/*
 * Builds a LibraryIssuesSyncInteractor from HomeModule using four dependencies: a CatalogApi, a
 * LibraryIssueDao, an IssueRepository2 and a UserManagerRepository. get() calls the four providers
 * in that order and passes the results, with the module, to the static provide method. That method
 * forwards them in the same order to the module and converts a null return into a
 * NullPointerException. The factory stores only references to the module and the providers, so
 * each get() call goes to the module again.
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

public final class LibraryIssuesSyncInteractorFactory3 implements Factory<LibraryIssuesSyncInteractor> {

  private final HomeModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Nothing is validated here; a null provider throws only once get() tries to call it.
   */
  public LibraryIssuesSyncInteractorFactory3(HomeModule module,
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

  public static LibraryIssuesSyncInteractorFactory3 create(HomeModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueRepository2> calnovoSdkRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new LibraryIssuesSyncInteractorFactory3(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the interactor directly, with the
   * same null check as get().
   */
  public static LibraryIssuesSyncInteractor provideLibraryIssuesSyncInteractor(HomeModule instance,
      CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository,
      IssueRepository2 calnovoSdkRepository,
      UserManagerRepository userManagerRepository) {
    LibraryIssuesSyncInteractor provided = instance.provideLibraryIssuesSyncInteractor(newsstandsApiRepository, newsstandsDatabaseRepository, calnovoSdkRepository, userManagerRepository);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryIssuesSyncInteractor get() {
    // If one provider throws, the ones after it in this argument list are never called and the
    // module is not reached.
    return provideLibraryIssuesSyncInteractor(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
