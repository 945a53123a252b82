/*
 * Builds the SearchResultsView that PublicationsModule provides from a SearchInteractor, an
 * AppNavigator, an AnalyticsRepository, an IssueDownloadManager and coroutine dispatchers.
 * Construction only stores the module and the five providers. get() resolves each provider once,
 * in argument order, and routes the values through the static proxy to the module, which must not
 * return null.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.SearchInteractor;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.presenter.injection.generic.SearchResultsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PublicationsPresenterFactory implements Factory<SearchResultsView> {
  private final PublicationsModule module;

  private final Provider<SearchInteractor> searchInteractorProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public PublicationsPresenterFactory(PublicationsModule module,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.searchInteractorProvider = searchInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * create() forwards its arguments positionally, so the analytics and download-manager providers,
   * though named differently here, still land in the fields that get() reads.
   */
  public static PublicationsPresenterFactory create(PublicationsModule module,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<IssueDownloadManager> sdkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new PublicationsPresenterFactory(module, searchInteractorProvider, navigatorProvider, analyticsRepositoryProvider, sdkInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * Proxies {@link PublicationsModule#providePublicationsPresenter}.
   */
  public static SearchResultsView providePublicationsPresenter(PublicationsModule instance,
      SearchInteractor searchInteractor, AppNavigator navigator,
      AnalyticsRepository analyticsRepository, IssueDownloadManager sdkInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // Arguments reach the module in the order they arrive here, so this proxy's parameter order
    // mirrors the module method's.
    SearchResultsView provided = instance.providePublicationsPresenter(searchInteractor, navigator, analyticsRepository, sdkInteractor, coroutineDispatchers);
    // A null presenter from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResultsView get() {
    // Every get() queries all five providers and calls the module again, and this factory keeps no
    // reference to a view it returned earlier.
    return providePublicationsPresenter(module, searchInteractorProvider.get(), navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
