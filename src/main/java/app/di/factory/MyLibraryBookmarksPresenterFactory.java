/*
 * Assembles a BookmarksPresenter by resolving seven providers and passing their values to
 * MyLibraryModule's presenter method. The graph creates the factory with create, which stores the
 * providers untouched, and later calls get for each presenter it needs. The static provide helper
 * makes the same module call when the values are already in hand. Either route rejects a null
 * presenter with a NullPointerException carrying the fixed message.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.BookmarkRepository;
import app.domain.interactor.IssueDownloadManager;
import app.navigation.AppNavigator;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryBookmarksPresenterFactory implements Factory<BookmarksPresenter> {
  /**
   * Module that performs the construction; held so that get can call its instance method.
   */
  private final MyLibraryModule module;

  /**
   * Supplies the BookmarkRepository the module receives first, ahead of the common interactor and
   * the view.
   */
  private final Provider<BookmarkRepository> myLibraryBookmarksInteractorProvider;

  private final Provider<AycrCommonInteractor> aycrCommonInteractorProvider;

  private final Provider<BookmarksView> viewProvider;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Its type, IssueDownloadManager, is what the module receives in fifth position, whatever the
   * field name suggests.
   */
  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Only assigns fields; no provider is called, so building the factory never resolves the
   * repository, view, analytics or dispatcher dependencies.
   */
  public MyLibraryBookmarksPresenterFactory(MyLibraryModule module,
      Provider<BookmarkRepository> myLibraryBookmarksInteractorProvider,
      Provider<AycrCommonInteractor> aycrCommonInteractorProvider,
      Provider<BookmarksView> viewProvider, Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.myLibraryBookmarksInteractorProvider = myLibraryBookmarksInteractorProvider;
    this.aycrCommonInteractorProvider = aycrCommonInteractorProvider;
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public BookmarksPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in field order,
    // repository first and dispatchers last, and a provider that throws stops the remaining ones
    // from being asked. Every call queries all seven again before the module builds a new
    // presenter from them. A null presenter from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMyLibraryBookmarksPresenter$app_release(myLibraryBookmarksInteractorProvider.get(), aycrCommonInteractorProvider.get(), viewProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), coroutineDispatchersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyLibraryBookmarksPresenterFactory create(MyLibraryModule module,
      Provider<BookmarkRepository> myLibraryBookmarksInteractorProvider,
      Provider<AycrCommonInteractor> aycrCommonInteractorProvider,
      Provider<BookmarksView> viewProvider, Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    // Equivalent to the constructor; the eight arguments are stored as given.
    return new MyLibraryBookmarksPresenterFactory(module, myLibraryBookmarksInteractorProvider, aycrCommonInteractorProvider, viewProvider, navigatorProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Static counterpart of get for callers that already hold the seven values; it passes them
   * unchanged, in the same order, and applies the same null check.
   */
  public static BookmarksPresenter provideMyLibraryBookmarksPresenter$app_release(
      MyLibraryModule instance, BookmarkRepository myLibraryBookmarksInteractor,
      AycrCommonInteractor aycrCommonInteractor, BookmarksView view, AppNavigator navigator,
      IssueDownloadManager calnovoSdkInteractor, AnalyticsRepository calnovoAnalyticsRepository,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(
        instance.provideMyLibraryBookmarksPresenter$app_release(myLibraryBookmarksInteractor, aycrCommonInteractor, view, navigator, calnovoSdkInteractor, calnovoAnalyticsRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
