/*
 * Supplies a LibraryIssuesLoaderInteractor to the dependency graph. The factory keeps the module
 * and five providers, and get() resolves them in field order: sync interactor, archive syncer,
 * library issue DAO, user manager, user DAO. It passes them to the module's provide method through
 * the static helper and rejects a null result. Nothing is cached here, so each get() builds a new
 * loader through the module.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.LibraryIssuesLoaderInteractor;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryIssuesLoaderInteractorFactory implements Factory<LibraryIssuesLoaderInteractor> {
  private final MyLibraryModule4 module;

  private final Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider;

  /**
   * Holds the ArchiveSyncer provider; the name and the type differ, and the type decides what gets
   * injected.
   */
  private final Provider<ArchiveSyncer> archiveInteractorProvider;

  /**
   * Supplies the LibraryIssueDao, the third value passed to the module.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Supplies the UserDao, passed last to the module.
   */
  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  public LibraryIssuesLoaderInteractorFactory(MyLibraryModule4 module,
      Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider) {
    this.module = module;
    this.libraryIssuesSyncInteractorProvider = libraryIssuesSyncInteractorProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
  }

  @Override
  public LibraryIssuesLoaderInteractor get() {
    // Each provider is asked once per call, in argument order; an exception in one stops the rest
    // and the module call.
    return provideLibraryIssuesLoaderInteractor$app_release(module, libraryIssuesSyncInteractorProvider.get(), archiveInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get());
  }

  public static LibraryIssuesLoaderInteractorFactory create(MyLibraryModule4 module,
      Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider) {
    return new LibraryIssuesLoaderInteractorFactory(module, libraryIssuesSyncInteractorProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, authenticationDatabaseRepositoryProvider);
  }

  public static LibraryIssuesLoaderInteractor provideLibraryIssuesLoaderInteractor$app_release(
      MyLibraryModule4 instance,
      LibraryIssuesSyncInteractor libraryIssuesSyncInteractor, ArchiveSyncer archiveSyncer,
      LibraryIssueDao libraryIssueDao, UserManagerRepository userManagerRepository,
      UserDao userDao) {
    // The five values reach the module in the same order as the parameters; a null return throws a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideLibraryIssuesLoaderInteractor$app_release(libraryIssuesSyncInteractor, archiveSyncer, libraryIssueDao, userManagerRepository, userDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
