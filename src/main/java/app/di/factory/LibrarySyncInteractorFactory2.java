/*
 * Supplies a LibraryInteractor by calling StoreModule.provideLibrarySyncInteractor with a
 * LibraryIssuesLoaderInteractor, a LibraryIssueDao, a UserManagerRepository, a LibrarySettings and
 * an AnalyticsRepository taken from their providers. create and the constructor only store the
 * module and the providers, so building the factory does not touch any dependency. Every get()
 * looks up all five dependencies, calls the module method once and passes the result through a
 * null check.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.LibraryInteractor;
import app.domain.interactor.LibraryIssuesLoaderInteractor;
import app.library.settings.LibrarySettings;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibrarySyncInteractorFactory2 implements Factory<LibraryInteractor> {
  /**
   * StoreModule instance whose provideLibrarySyncInteractor method performs the construction on
   * each get().
   */
  private final StoreModule module;

  private final Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Provides the LibrarySettings passed fourth to the module method.
   */
  private final Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  /**
   * Provides the AnalyticsRepository passed last to the module method.
   */
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public LibrarySyncInteractorFactory2(StoreModule module,
      Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.libraryIssuesLoaderInteractorProvider = libraryIssuesLoaderInteractorProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.libraryConfigurationRepositoryProvider = libraryConfigurationRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  public static LibrarySyncInteractorFactory2 create(StoreModule module,
      Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new LibrarySyncInteractorFactory2(module, libraryIssuesLoaderInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, libraryConfigurationRepositoryProvider, calnovoAnalyticsRepositoryProvider);
  }

  public static LibraryInteractor provideLibrarySyncInteractor(StoreModule instance,
      LibraryIssuesLoaderInteractor libraryIssuesLoaderInteractor,
      LibraryIssueDao newsstandsDatabaseRepository,
      UserManagerRepository userManagerRepository,
      LibrarySettings libraryConfigurationRepository,
      AnalyticsRepository calnovoAnalyticsRepository) {
    // A null interactor from the module becomes a NullPointerException with the message shown, and
    // this also covers direct calls that skip get().
    return Preconditions.checkNotNull(instance.provideLibrarySyncInteractor(libraryIssuesLoaderInteractor, newsstandsDatabaseRepository, userManagerRepository, libraryConfigurationRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryInteractor get() {
    // Dependencies are resolved left to right; an exception from any provider ends the call before
    // the module method runs.
    return provideLibrarySyncInteractor(module, libraryIssuesLoaderInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), libraryConfigurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }
}
