/*
 * Supplies a LibraryInteractor that HomeModule builds from a LibraryIssuesLoaderInteractor, the
 * user manager repository, an AnalyticsRepository, LibrarySettings and a LibraryIssueDao. The
 * constructor or create stores the module and one provider for each of the five. get() resolves
 * all five, and the static provide method passes them on in the same order. It returns the
 * module's result, or throws a NullPointerException on null. Apart from the stored module and
 * providers, no state is kept between calls.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.LibraryInteractor;
import app.domain.interactor.LibraryIssuesLoaderInteractor;
import app.data.dao.LibraryIssueDao;
import app.library.settings.LibrarySettings;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryInteractorFactory2 implements Factory<LibraryInteractor> {
  private final HomeModule module;

  private final Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Yields the LibrarySettings passed as the fourth module argument;
   * newsstandsDatabaseRepositoryProvider yields the LibraryIssueDao passed fifth.
   */
  private final Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  public MyLibraryInteractorFactory2(HomeModule module,
      Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider) {
    this.module = module;
    this.libraryIssuesLoaderInteractorProvider = libraryIssuesLoaderInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.libraryConfigurationRepositoryProvider = libraryConfigurationRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
  }

  @Override
  public LibraryInteractor get() {
    // The providers are called left to right on every get(), and the module is called again each
    // time. Whether the same underlying objects come back depends on each provider, not on this
    // factory.
    return provideMyLibraryInteractor$app_release(module, libraryIssuesLoaderInteractorProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), libraryConfigurationRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
  }

  public static MyLibraryInteractorFactory2 create(HomeModule module,
      Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider) {
    return new MyLibraryInteractorFactory2(module, libraryIssuesLoaderInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, libraryConfigurationRepositoryProvider, newsstandsDatabaseRepositoryProvider);
  }

  /**
   * Can be called directly with values already resolved, skipping the providers. The null check
   * still applies, so a null from HomeModule shows up here as a NullPointerException, not later
   * where the interactor is used.
   */
  public static LibraryInteractor provideMyLibraryInteractor$app_release(HomeModule instance,
      LibraryIssuesLoaderInteractor libraryIssuesLoaderInteractor,
      UserManagerRepository userManagerRepository, AnalyticsRepository calnovoAnalyticsRepository,
      LibrarySettings libraryConfigurationRepository, LibraryIssueDao newsstandsDatabaseRepository) {
    return Preconditions.checkNotNull(instance.provideMyLibraryInteractor$app_release(libraryIssuesLoaderInteractor, userManagerRepository, calnovoAnalyticsRepository, libraryConfigurationRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
