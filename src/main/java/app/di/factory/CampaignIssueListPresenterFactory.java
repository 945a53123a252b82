/*
 * get() resolves the six providers strictly left to right, starting with the interactor and ending
 * with the coroutine dispatchers. It then passes the results, with the module, to the static
 * provide method. That method forwards them unchanged and in the same order to the module, and a
 * null return is turned into a NullPointerException with a fixed message. Because no result is
 * held, two get() calls lead to two module calls; whether they yield the same presenter is up to
 * the module. The constructor and create() only store references and do no checks.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.CampaignIssueListInteractorImpl;
import app.issue.presenter.CampaignIssueFilterPresenter;
import app.navigation.AppNavigator;
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CampaignIssueFilterPresenter from CydenexModule. It takes six dependencies:
 * interactor, application host, navigator, refresh service connection, analytics and coroutine
 * dispatchers. The factory caches none of them.
 */
public final class CampaignIssueListPresenterFactory implements Factory<CampaignIssueFilterPresenter> {

  private final CydenexModule module;

  private final Provider<CampaignIssueListInteractorImpl> campaignIssueListInteractorProvider;

  private final Provider<AppComponentHost> applicationProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<RefreshServiceConnection> connectivityServiceConnectionProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * No argument is checked; a null provider surfaces as a NullPointerException only when get()
   * calls it, not here.
   */
  public CampaignIssueListPresenterFactory(CydenexModule module,
      Provider<CampaignIssueListInteractorImpl> campaignIssueListInteractorProvider,
      Provider<AppComponentHost> applicationProvider, Provider<AppNavigator> navigatorProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.campaignIssueListInteractorProvider = campaignIssueListInteractorProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static twin of the constructor that returns a new factory on every call; separate factories
   * share no state.
   */
  public static CampaignIssueListPresenterFactory create(CydenexModule module,
      Provider<CampaignIssueListInteractorImpl> campaignIssueListInteractorProvider,
      Provider<AppComponentHost> applicationProvider, Provider<AppNavigator> navigatorProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new CampaignIssueListPresenterFactory(module, campaignIssueListInteractorProvider, applicationProvider, navigatorProvider, connectivityServiceConnectionProvider, analyticsRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Callable directly with already-built dependencies by code that resolves them some other way
   * than through these providers; it adds only the null check to the module call.
   */
  public static CampaignIssueFilterPresenter provideCampaignIssueListPresenter$app_release(
      CydenexModule instance, CampaignIssueListInteractorImpl campaignIssueListInteractor,
      AppComponentHost application, AppNavigator navigator,
      RefreshServiceConnection connectivityServiceConnection,
      AnalyticsRepository analyticsRepository,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    CampaignIssueFilterPresenter provided = instance.provideCampaignIssueListPresenter$app_release(campaignIssueListInteractor, application, navigator, connectivityServiceConnection, analyticsRepository, coroutineDispatchers);
    // The check runs after the module method has returned, so anything that method did has already
    // happened by the time the exception is thrown.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CampaignIssueFilterPresenter get() {
    // If any provider throws, the providers after it in this list are not called and the module is
    // never reached.
    return provideCampaignIssueListPresenter$app_release(module, campaignIssueListInteractorProvider.get(), applicationProvider.get(), navigatorProvider.get(), connectivityServiceConnectionProvider.get(), analyticsRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }
}
