/*
 * Creates a RecommendationsIssueListPresenter through CydenexModule, which receives six
 * dependencies: a RecommendationsInteractor, an IssueListView, the AppComponentHost, an
 * AppNavigator, coroutine dispatchers and a RefreshServiceConnection. Each is held behind a
 * Provider and resolved only inside get(), which forwards the values through the static proxy. The
 * proxy calls the module and refuses a null presenter, so get() either returns a presenter or
 * throws.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.domain.interactor.RecommendationsInteractor;
import app.issue.presenter.RecommendationsIssueListPresenter;
import app.issue.view.IssueListView;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecommendationsPresenterFactory implements Factory<RecommendationsIssueListPresenter> {
  private final CydenexModule module;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<IssueListView> issueListContractProvider;

  private final Provider<AppComponentHost> applicationProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider;

  /**
   * Supplies the last argument of the module call, so get() resolves it after every other
   * provider.
   */
  private final Provider<RefreshServiceConnection> connectivityServiceConnectionProvider;

  public RecommendationsPresenterFactory(CydenexModule module,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<IssueListView> issueListContractProvider,
      Provider<AppComponentHost> applicationProvider, Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider) {
    this.module = module;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.issueListContractProvider = issueListContractProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
  }

  /**
   * A static entry point that forwards its seven arguments, unchanged and in the same order, to
   * the constructor.
   */
  public static RecommendationsPresenterFactory create(CydenexModule module,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<IssueListView> issueListContractProvider,
      Provider<AppComponentHost> applicationProvider, Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider) {
    return new RecommendationsPresenterFactory(module, recommendationsInteractorProvider, issueListContractProvider, applicationProvider, navigatorProvider, readerCoroutineDispatchersProvider, connectivityServiceConnectionProvider);
  }

  /**
   * Proxies {@link CydenexModule#provideRecommendationsIssueListPresenter$app_release}.
   */
  public static RecommendationsIssueListPresenter provideRecommendationsIssueListPresenter$app_release(
      CydenexModule instance, RecommendationsInteractor recommendationsInteractor,
      IssueListView issueListContract, AppComponentHost application, AppNavigator navigator,
      CalnovoCoroutineDispatchers dispatchers, RefreshServiceConnection connectivityServiceConnection) {
    // The parameter here is called dispatchers, and the field that feeds it is
    // readerCoroutineDispatchersProvider. Both carry the same coroutine dispatchers value, which
    // the module receives as its fifth argument.
    RecommendationsIssueListPresenter provided = instance.provideRecommendationsIssueListPresenter$app_release(recommendationsInteractor, issueListContract, application, navigator, dispatchers, connectivityServiceConnection);
    // Throws NullPointerException with this message when the module returns null, so a null
    // presenter never reaches the caller.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecommendationsIssueListPresenter get() {
    // Argument expressions run left to right, so the providers are called in this order:
    // interactor, view, host, navigator, dispatchers, connection. A failure in one leaves the rest
    // uncalled and the module untouched. Nothing is cached, so every get() repeats all of this.
    return provideRecommendationsIssueListPresenter$app_release(module, recommendationsInteractorProvider.get(), issueListContractProvider.get(), applicationProvider.get(), navigatorProvider.get(), readerCoroutineDispatchersProvider.get(), connectivityServiceConnectionProvider.get());
  }
}
