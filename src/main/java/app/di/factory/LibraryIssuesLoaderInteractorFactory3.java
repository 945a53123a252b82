/*
 * Builds the library issue loader for Dagger by resolving four providers on each get() and passing
 * them to HomeModule's provider method. They are passed in the order sync interactor, archive
 * syncer, DAO, user manager. The static method lets the same construction run with values already
 * resolved; it adds only a null check and returns the module's object unchanged.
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

/** Supplies the library issue loader from HomeModule, for the home screen's graph. */
public final class LibraryIssuesLoaderInteractorFactory3 implements Factory<LibraryIssuesLoaderInteractor> {
  private final HomeModule module;

  private final Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider;

  /**
   * This provider supplies the archive syncer, the loader's second dependency.
   */
  private final Provider<ArchiveSyncer> archiveInteractorProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public LibraryIssuesLoaderInteractorFactory3(HomeModule module,
      Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    // The constructor and create only store the module and providers; nothing is resolved until
    // get().
    this.module = module;
    this.libraryIssuesSyncInteractorProvider = libraryIssuesSyncInteractorProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static LibraryIssuesLoaderInteractorFactory3 create(HomeModule module,
      Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new LibraryIssuesLoaderInteractorFactory3(module, libraryIssuesSyncInteractorProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider);
  }

  public static LibraryIssuesLoaderInteractor provideLibraryIssuesLoaderInteractor$app_release(
      HomeModule instance, LibraryIssuesSyncInteractor libraryIssuesSyncInteractor,
      ArchiveSyncer archiveInteractor, LibraryIssueDao newsstandsDatabaseRepository,
      UserManagerRepository userManagerRepository) {
    // The result is checked on its own line here, but the effect matches the other factories: a
    // NullPointerException with this message when the module returns null.
    LibraryIssuesLoaderInteractor provided = instance.provideLibraryIssuesLoaderInteractor$app_release(libraryIssuesSyncInteractor, archiveInteractor, newsstandsDatabaseRepository, userManagerRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public LibraryIssuesLoaderInteractor get() {
    // Providers are asked in parameter order; if one throws, the later ones are not asked and no
    // loader is built.
    return provideLibraryIssuesLoaderInteractor$app_release(module, libraryIssuesSyncInteractorProvider.get(), archiveInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
