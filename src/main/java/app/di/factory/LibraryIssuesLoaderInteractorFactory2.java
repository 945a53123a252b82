/*
 * Creates the LibraryIssuesLoaderInteractor by handing LibraryModule a sync interactor, an archive
 * syncer, the library issue DAO and the user manager repository. The providers stay unresolved
 * until get(), which takes one value from each in the order of the module's parameters. It passes
 * them through the static provide method, the single place where the module's result is checked. A
 * null return becomes a NullPointerException with the @Provides message.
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

public final class LibraryIssuesLoaderInteractorFactory2 implements Factory<LibraryIssuesLoaderInteractor> {
  private final LibraryModule module;

  private final Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider;

  /**
   * Provider for the ArchiveSyncer, the module's second argument.
   */
  private final Provider<ArchiveSyncer> archiveInteractorProvider;

  /**
   * Holds the LibraryIssueDao provider, passed to the module as its third argument.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public LibraryIssuesLoaderInteractorFactory2(LibraryModule module,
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

  public static LibraryIssuesLoaderInteractorFactory2 create(LibraryModule module,
      Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new LibraryIssuesLoaderInteractorFactory2(module, libraryIssuesSyncInteractorProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider);
  }

  public static LibraryIssuesLoaderInteractor provideLibraryIssuesLoaderInteractor$app_release(
      LibraryModule instance, LibraryIssuesSyncInteractor libraryIssuesSyncInteractor,
      ArchiveSyncer archiveInteractor, LibraryIssueDao newsstandsDatabaseRepository,
      UserManagerRepository userManagerRepository) {
    // The module receives the four dependencies in the order declared here, which must match its
    // method signature.
    LibraryIssuesLoaderInteractor provided = instance.provideLibraryIssuesLoaderInteractor$app_release(libraryIssuesSyncInteractor, archiveInteractor, newsstandsDatabaseRepository, userManagerRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public LibraryIssuesLoaderInteractor get() {
    // Each get() resolves all four providers anew and calls the module again. Any reuse of the
    // result has to come from the providers or the component, not from this factory.
    return provideLibraryIssuesLoaderInteractor$app_release(module, libraryIssuesSyncInteractorProvider.get(), archiveInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
