/*
 * Builds an IssueListPresenter on each get() by drawing six values from its providers and handing
 * them, with the stored CydenexModule, to the static provide method. That method delegates to the
 * module and turns a null result into a NullPointerException. Construction and create() only keep
 * the references; nothing is resolved until get(), and every call resolves all six providers
 * again.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.issue.presenter.IssueListPresenter;
import app.issue.view.IssueListView;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.IssuesRepository;
import app.navigation.AppNavigator;

import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Assembles an IssueListPresenter from a view, an issues repository, the application host, a
 * navigator, a refresh-service connection and dispatchers, via CydenexModule.
 */
public final class IssueListPresenterFactory implements Factory<IssueListPresenter> {
  private final CydenexModule module;

  /**
   * Yields the IssueListView, which is the module's first argument.
   */
  private final Provider<IssueListView> issueListContractProvider;

  private final Provider<IssuesRepository> baseIssueListInteractorProvider;

  private final Provider<AppComponentHost> applicationProvider;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Yields a RefreshServiceConnection, passed fifth to the module.
   */
  private final Provider<RefreshServiceConnection> connectivityServiceConnectionProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores each argument as given without checking for null; a null provider surfaces only when
   * get() dereferences it.
   */
  public IssueListPresenterFactory(CydenexModule module,
      Provider<IssueListView> issueListContractProvider,
      Provider<IssuesRepository> baseIssueListInteractorProvider,
      Provider<AppComponentHost> applicationProvider, Provider<AppNavigator> navigatorProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.issueListContractProvider = issueListContractProvider;
    this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public IssueListPresenter get() {
    // The six providers are called left to right in this argument order; an exception from one
    // stops the rest and no presenter is built.
    return provideIssueListPresenter$app_release(module, issueListContractProvider.get(), baseIssueListInteractorProvider.get(), applicationProvider.get(), navigatorProvider.get(), connectivityServiceConnectionProvider.get(), coroutineDispatchersProvider.get());
  }

  /**
   * Static alternative to the constructor with the same seven parameters in the same order; it
   * adds no checks of its own.
   */
  public static IssueListPresenterFactory create(CydenexModule module,
      Provider<IssueListView> issueListContractProvider,
      Provider<IssuesRepository> baseIssueListInteractorProvider,
      Provider<AppComponentHost> applicationProvider, Provider<AppNavigator> navigatorProvider,
      Provider<RefreshServiceConnection> connectivityServiceConnectionProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new IssueListPresenterFactory(module, issueListContractProvider, baseIssueListInteractorProvider, applicationProvider, navigatorProvider, connectivityServiceConnectionProvider, coroutineDispatchersProvider);
  }

  public static IssueListPresenter provideIssueListPresenter$app_release(CydenexModule instance,
      IssueListView issueListContract, IssuesRepository baseIssueListInteractor,
      AppComponentHost application, AppNavigator navigator,
      RefreshServiceConnection connectivityServiceConnection,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The module's result is checked here, not in get(), so direct callers of this static method
    // get the same null rejection.
    return Preconditions.checkNotNull(instance.provideIssueListPresenter$app_release(issueListContract, baseIssueListInteractor, application, navigator, connectivityServiceConnection, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
