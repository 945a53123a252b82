/*
 * Supplies a LibraryActionsListener by passing eight dependencies to MyLibraryModule2's
 * provideMyLibraryIssuesPresenter, each resolved from its own Provider. The dependencies are an
 * IssueDownloadManager, AycrCommonInteractor, CheckoutInteractor, AppNavigator, ArchiveSyncer,
 * AnalyticsRepository, RecommendationsInteractor and coroutine dispatchers. get() resolves all
 * eight in that order and routes them through the static method, which calls the module and
 * rejects a null result. No listener is cached, so each get() returns what the module builds on
 * that call.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.RecommendationsInteractor;
import app.navigation.AppNavigator;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryActionsListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyLibraryIssuesPresenterFactory implements Factory<LibraryActionsListener> {
  /**
   * This module builds the listener. It is stored without a null check, so a null module shows up
   * only when get() reaches the module call.
   */
  private final MyLibraryModule2 module;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AycrCommonInteractor> aycrCommonInteractorProvider;

  private final Provider<CheckoutInteractor> checkoutInteractorProvider;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * ArchiveSyncer is also a dependency of the library issues loader. Whether both consumers share
   * one instance depends on how this Provider is bound.
   */
  private final Provider<ArchiveSyncer> archiveInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The constructor only stores references and validates none of them. A null Provider fails with
   * NullPointerException at the first get().
   */
  public MyLibraryIssuesPresenterFactory(MyLibraryModule2 module,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AycrCommonInteractor> aycrCommonInteractorProvider,
      Provider<CheckoutInteractor> checkoutInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.aycrCommonInteractorProvider = aycrCommonInteractorProvider;
    this.checkoutInteractorProvider = checkoutInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static MyLibraryIssuesPresenterFactory create(MyLibraryModule2 module,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AycrCommonInteractor> aycrCommonInteractorProvider,
      Provider<CheckoutInteractor> checkoutInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new MyLibraryIssuesPresenterFactory(module, calnovoSdkInteractorProvider, aycrCommonInteractorProvider, checkoutInteractorProvider, navigatorProvider, archiveInteractorProvider, calnovoAnalyticsRepositoryProvider, recommendationsInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * The parameter names differ from the field names, but the order is what matters: it must match
   * the module method. Because every parameter has a distinct type, a swapped pair will not
   * compile. A null module result makes checkNotNull throw NullPointerException with the message
   * below.
   */
  public static LibraryActionsListener provideMyLibraryIssuesPresenter(MyLibraryModule2 module,
      IssueDownloadManager issueDownloadManager, AycrCommonInteractor aycrCommonInteractor,
      CheckoutInteractor checkoutInteractor, AppNavigator navigator,
      ArchiveSyncer archiveInteractor, AnalyticsRepository analyticsRepository,
      RecommendationsInteractor recommendationsInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(module.provideMyLibraryIssuesPresenter(issueDownloadManager, aycrCommonInteractor, checkoutInteractor, navigator, archiveInteractor, analyticsRepository, recommendationsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryActionsListener get() {
    // Java evaluates these arguments left to right, so the IssueDownloadManager Provider is
    // queried first and the dispatchers Provider last. If any of them throws, the remaining
    // Providers and the module are not called.
    return provideMyLibraryIssuesPresenter(module, calnovoSdkInteractorProvider.get(), aycrCommonInteractorProvider.get(), checkoutInteractorProvider.get(), navigatorProvider.get(), archiveInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), recommendationsInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
