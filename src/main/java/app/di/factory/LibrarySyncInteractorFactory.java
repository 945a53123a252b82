/*
 * Supplies a LibraryInteractor by calling provideLibrarySyncInteractor$app_release on a
 * MyLibraryModule4 with five dependencies: a LibraryIssuesLoaderInteractor, a LibraryIssueDao, a
 * UserManagerRepository, LibrarySettings and an AnalyticsRepository. The providers are stored at
 * construction and read only when get() runs, so building the factory builds none of the
 * dependencies. The static proxy makes the module call and the null check, and get() is a thin
 * wrapper that fills in the proxy's arguments from the providers.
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

public final class LibrarySyncInteractorFactory implements Factory<LibraryInteractor> {
  private final MyLibraryModule4 module;

  private final Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public LibrarySyncInteractorFactory(MyLibraryModule4 module,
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

  /**
   * Parameters map positionally onto the constructor, so the last one, the analytics provider,
   * becomes the field that get() reads for the fifth dependency.
   */
  public static LibrarySyncInteractorFactory create(MyLibraryModule4 module,
      Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new LibrarySyncInteractorFactory(module, libraryIssuesLoaderInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, libraryConfigurationRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Proxies {@link LibraryIssuesLoaderModule#provideLibrarySyncInteractor$app_release}.
   */
  public static LibraryInteractor provideLibrarySyncInteractor$app_release(
      MyLibraryModule4 instance,
      LibraryIssuesLoaderInteractor libraryIssuesLoaderInteractor,
      LibraryIssueDao newsstandsDatabaseRepository, UserManagerRepository userManagerRepository,
      LibrarySettings libraryConfigurationRepository,
      AnalyticsRepository analyticsRepository) {
    // The module receives the five dependencies in the order these parameters are declared, with
    // the DAO second and the analytics repository last.
    LibraryInteractor provided = instance.provideLibrarySyncInteractor$app_release(libraryIssuesLoaderInteractor, newsstandsDatabaseRepository, userManagerRepository, libraryConfigurationRepository, analyticsRepository);
    // If the module yields null, this throws NullPointerException with the given message, so a
    // LibraryInteractor returned from here is never null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryInteractor get() {
    // Providers are read left to right, with one get() each, on every call. An exception from an
    // earlier provider stops the later ones from being queried and stops the module from being
    // called.
    return provideLibrarySyncInteractor$app_release(module, libraryIssuesLoaderInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), libraryConfigurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }
}
