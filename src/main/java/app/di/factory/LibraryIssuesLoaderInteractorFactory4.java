/*
 * Supplies a LibraryIssuesLoaderInteractor by passing four dependencies to StoreModule's
 * provideLibraryIssuesLoaderInteractor: a sync interactor, an ArchiveSyncer, the LibraryIssueDao
 * and the UserManagerRepository. Each dependency is taken from its own Provider. get() resolves
 * them in that order and passes them to the static method, which calls the module and turns a null
 * result into a NullPointerException. The loader is not cached here, so every get() yields
 * whatever the module returns on that call.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.LibraryIssuesLoaderInteractor;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LibraryIssuesLoaderInteractorFactory4 implements Factory<LibraryIssuesLoaderInteractor> {
  /**
   * This StoreModule performs the construction. It is kept as given with no null check and used on
   * every get().
   */
  private final StoreModule module;

  private final Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider;

  private final Provider<ArchiveSyncer> archiveInteractorProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * The constructor only assigns fields. Neither the module nor any Provider is validated until
   * get() runs.
   */
  public LibraryIssuesLoaderInteractorFactory4(StoreModule module,
      Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.libraryIssuesSyncInteractorProvider = libraryIssuesSyncInteractorProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static LibraryIssuesLoaderInteractorFactory4 create(StoreModule module,
      Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new LibraryIssuesLoaderInteractorFactory4(module, libraryIssuesSyncInteractorProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Callers that already hold the four instances can build the loader without Providers. Parameter
   * order mirrors the module method, and checkNotNull throws NullPointerException with the message
   * below if the module returns null.
   */
  public static LibraryIssuesLoaderInteractor provideLibraryIssuesLoaderInteractor(
      StoreModule module, LibraryIssuesSyncInteractor libraryIssuesSyncInteractor,
      ArchiveSyncer archiveInteractor, LibraryIssueDao newsstandsDatabaseRepository,
      UserManagerRepository userManagerRepository) {
    return Preconditions.checkNotNull(module.provideLibraryIssuesLoaderInteractor(libraryIssuesSyncInteractor, archiveInteractor, newsstandsDatabaseRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryIssuesLoaderInteractor get() {
    // Arguments are evaluated left to right, so the sync interactor Provider is asked first and
    // the UserManagerRepository Provider last. A throw from any of them skips the rest and the
    // module call.
    return provideLibraryIssuesLoaderInteractor(module, libraryIssuesSyncInteractorProvider.get(), archiveInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
