/*
 * Assembles a BookmarkRepository from MyLibraryModule using seven dependencies: a user manager,
 * the library issue DAO, analytics, library settings, an Android Context, an IssueDownloadManager
 * and a ConnectivityRepository. The constructor and create keep one provider per dependency
 * without resolving any of them. get() resolves all seven and passes them to the static provide
 * method, which calls the module and fails fast on null. The constructor, create, get and the
 * static method all list the dependencies in the same order, so adding or reordering one means
 * changing all four signatures and the module call together.
 */
package app.di.factory;

import android.content.Context;
import app.analytics2.AnalyticsRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.BookmarkRepository;
import app.domain.interactor.IssueDownloadManager;
import app.library.settings.LibrarySettings;
import app.user.repository.UserManagerRepository;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyLibraryBookmarkInteractorFactory implements Factory<BookmarkRepository> {
  private final MyLibraryModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  /**
   * The Context arrives through a provider like the other dependencies, so whatever Context
   * binding the component holds is read again at each get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  public MyLibraryBookmarkInteractorFactory(MyLibraryModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider, Provider<Context> contextProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.libraryConfigurationRepositoryProvider = libraryConfigurationRepositoryProvider;
    this.contextProvider = contextProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
  }

  @Override
  public BookmarkRepository get() {
    // The seven providers are resolved left to right in constructor order. If one throws, the
    // later ones are never asked and the module is not called.
    return provideMyLibraryBookmarkInteractor$app_release(module, userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), libraryConfigurationRepositoryProvider.get(), contextProvider.get(), calnovoSdkInteractorProvider.get(), connectivityRepositoryProvider.get());
  }

  public static MyLibraryBookmarkInteractorFactory create(MyLibraryModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider, Provider<Context> contextProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    // Every provider has a distinct type parameter, so passing two of them in swapped positions
    // here or in the constructor fails to compile rather than wiring the wrong dependency.
    return new MyLibraryBookmarkInteractorFactory(module, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, libraryConfigurationRepositoryProvider, contextProvider, calnovoSdkInteractorProvider, connectivityRepositoryProvider);
  }

  public static BookmarkRepository provideMyLibraryBookmarkInteractor$app_release(
      MyLibraryModule instance, UserManagerRepository userManagerRepository,
      LibraryIssueDao libraryIssueDao, AnalyticsRepository analyticsRepository,
      LibrarySettings librarySettings, Context context,
      IssueDownloadManager issueDownloadManager,
      ConnectivityRepository connectivityRepository) {
    // A null BookmarkRepository from the module becomes a NullPointerException with this message
    // at the moment it is provided.
    return Preconditions.checkNotNull(
        instance.provideMyLibraryBookmarkInteractor$app_release(userManagerRepository, libraryIssueDao, analyticsRepository, librarySettings, context, issueDownloadManager, connectivityRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
