/*
 * Produces an IssueListPresenter on demand by pulling one value from each of six providers and
 * handing them to the CydenexModule method that builds the presenter. The graph obtains the
 * factory through create and then calls get whenever it needs a presenter. The static provide
 * helper runs the same construction for callers that already hold the six values. Both paths
 * reject a null result with a NullPointerException carrying the fixed message.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.CategoryIssueListInteractor;
import app.issue.presenter.IssueListPresenter;
import app.issue.view.IssueListView;
import app.navigation.AppNavigator;

import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds IssueListPresenter via CydenexModule from six providers resolved in declaration
 * order.
 */
public final class CategoryIssueListPresenterFactory implements Factory<IssueListPresenter> {
  /**
   * Module whose provide method does the actual construction; the factory only gathers its inputs
   * and checks the result.
   */
  private final CydenexModule module;

  private final Provider<IssueListView> issueListContractProvider;

  private final Provider<CategoryIssueListInteractor> categoryIssueListInteractorProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppComponentHost> applicationProvider;

  private final Provider<RefreshServiceConnection> connectivityServiceConnectionProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores the module and providers without calling any of them, so no dependency is resolved
   * until get runs.
   */
  public CategoryIssueListPresenterFactory(CydenexModule module,
      Provider<IssueListView> issueListContractProvider,
      Provider<CategoryIssueListInteractor> categoryIssueListInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<AppComponentHost> applicationProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.issueListContractProvider = issueListContractProvider;
    this.categoryIssueListInteractorProvider = categoryIssueListInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.applicationProvider = applicationProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public IssueListPresenter get() {
    // Java evaluates arguments left to right, so the view is fetched first and the dispatchers
    // last, and a provider that throws stops the later ones from being asked. Each get call asks
    // every provider again, so whether two presenters share inputs depends on how each provider is
    // bound. If the module returns null, checkNotNull throws NullPointerException with the message
    // below instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideCategoryIssueListPresenter$app_release(issueListContractProvider.get(), categoryIssueListInteractorProvider.get(), navigatorProvider.get(), applicationProvider.get(), connectivityServiceConnectionProvider.get(), coroutineDispatchersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor: the arguments are stored unchanged and nothing is resolved
   * here.
   */
  public static CategoryIssueListPresenterFactory create(CydenexModule module,
      Provider<IssueListView> issueListContractProvider,
      Provider<CategoryIssueListInteractor> categoryIssueListInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<AppComponentHost> applicationProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new CategoryIssueListPresenterFactory(module, issueListContractProvider, categoryIssueListInteractorProvider, navigatorProvider, applicationProvider, connectivityServiceConnectionProvider, coroutineDispatchersProvider);
  }

  /**
   * Skips the providers: the caller passes the module instance and the resolved values directly,
   * in the same order get uses, and the same non-null check applies.
   */
  public static IssueListPresenter provideCategoryIssueListPresenter$app_release(
      CydenexModule instance, IssueListView issueListContract,
      CategoryIssueListInteractor categoryIssueListInteractor, AppNavigator navigator,
      AppComponentHost application, RefreshServiceConnection connectivityServiceConnection,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(
        instance.provideCategoryIssueListPresenter$app_release(issueListContract, categoryIssueListInteractor, navigator, application, connectivityServiceConnection, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
