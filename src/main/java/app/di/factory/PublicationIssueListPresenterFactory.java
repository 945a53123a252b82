/*
 * Supplies the presenter behind the publication issue list. The factory stores the module and six
 * providers. On each get() it resolves the view, the issues interactor, the component host, the
 * navigator, the refresh service connection and the coroutine dispatchers, in that order. It hands
 * them to the module through the static helper, which rejects a null presenter. No presenter is
 * kept, so each get() asks the module to build one.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;

import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.PublicationIssuesInteractor;
import app.issue.presenter.PublicationIssueListPresenter;
import app.issue.view.IssueListView;
import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the issue-list presenter from CydenexModule. The view contract, the navigator and
 * the refresh service connection are all supplied per call.
 */
public final class PublicationIssueListPresenterFactory implements Factory<PublicationIssueListPresenter> {
  private final CydenexModule module;

  /**
   * Supplies the IssueListView the presenter will drive; it is resolved again on each get().
   */
  private final Provider<IssueListView> issueListContractProvider;

  private final Provider<PublicationIssuesInteractor> publicationIssueListInteractorProvider;

  /**
   * Supplies the AppComponentHost, which is passed to the module in third position.
   */
  private final Provider<AppComponentHost> applicationProvider;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Supplies the RefreshServiceConnection; the field name speaks of connectivity, but this type is
   * what gets injected.
   */
  private final Provider<RefreshServiceConnection> connectivityServiceConnectionProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public PublicationIssueListPresenterFactory(CydenexModule module,
      Provider<IssueListView> issueListContractProvider,
      Provider<PublicationIssuesInteractor> publicationIssueListInteractorProvider,
      Provider<AppComponentHost> applicationProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.issueListContractProvider = issueListContractProvider;
    this.publicationIssueListInteractorProvider = publicationIssueListInteractorProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public PublicationIssueListPresenter get() {
    // The six providers are asked left to right before the module runs; if one throws, the rest
    // are skipped and no presenter is built.
    return providePublicationIssueListPresenter$app_release(module, issueListContractProvider.get(), publicationIssueListInteractorProvider.get(), applicationProvider.get(), navigatorProvider.get(), connectivityServiceConnectionProvider.get(), coroutineDispatchersProvider.get());
  }

  public static PublicationIssueListPresenterFactory create(CydenexModule module,
      Provider<IssueListView> issueListContractProvider,
      Provider<PublicationIssuesInteractor> publicationIssueListInteractorProvider,
      Provider<AppComponentHost> applicationProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    // Static form of the constructor; it resolves nothing.
    return new PublicationIssueListPresenterFactory(module, issueListContractProvider, publicationIssueListInteractorProvider, applicationProvider, navigatorProvider, connectivityServiceConnectionProvider, coroutineDispatchersProvider);
  }

  public static PublicationIssueListPresenter providePublicationIssueListPresenter$app_release(
      CydenexModule instance, IssueListView issueListView,
      PublicationIssuesInteractor publicationIssuesInteractor, AppComponentHost appComponentHost,
      AppNavigator appNavigator, RefreshServiceConnection refreshServiceConnection,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The module's method receives the values in the same order as the parameters, and a null
    // result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePublicationIssueListPresenter$app_release(issueListView, publicationIssuesInteractor, appComponentHost, appNavigator, refreshServiceConnection, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
