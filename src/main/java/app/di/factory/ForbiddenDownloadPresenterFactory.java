/*
 * Produces a PreferencesView from ForbiddenDownloadModule, feeding it an IssueDownloadManager, an
 * AppNavigator and a CalnovoCoroutineDispatchers. The constructor and create only keep the
 * providers. get() resolves all three in that order and passes them to the static provide method,
 * which calls the module and refuses a null result. Every get() goes back to the module, so
 * reusing one view across injections has to come from a scope that wraps this factory.
 */
package app.di.factory;

import app.domain.interactor.IssueDownloadManager;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.issue.view.PreferencesView;
import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ForbiddenDownloadPresenterFactory implements Factory<PreferencesView> {
  private final ForbiddenDownloadModule module;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public ForbiddenDownloadPresenterFactory(ForbiddenDownloadModule module,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public PreferencesView get() {
    // The dispatchers are resolved last, after the download manager and the navigator, and every
    // get() repeats all three lookups.
    return provideForbiddenDownloadPresenter$app_release(module, calnovoSdkInteractorProvider.get(), navigatorProvider.get(), coroutineDispatchersProvider.get());
  }

  public static ForbiddenDownloadPresenterFactory create(ForbiddenDownloadModule module,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new ForbiddenDownloadPresenterFactory(module, calnovoSdkInteractorProvider, navigatorProvider, coroutineDispatchersProvider);
  }

  public static PreferencesView provideForbiddenDownloadPresenter$app_release(
      ForbiddenDownloadModule instance, IssueDownloadManager issueDownloadManager,
      AppNavigator navigator, CalnovoCoroutineDispatchers coroutineDispatchers) {
    // A null view from the module throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideForbiddenDownloadPresenter$app_release(issueDownloadManager, navigator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
