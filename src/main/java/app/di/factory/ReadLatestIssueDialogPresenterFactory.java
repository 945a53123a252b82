/*
 * Builds an IssueNavigator from ReadLatestIssueDialogModule, giving it an AppNavigator, an
 * IssueDownloadManager and coroutine dispatchers. get() calls the three providers in that order
 * and hands the results to the static provide method. That method passes them on to the module and
 * turns a null result into a NullPointerException. The factory never keeps a built IssueNavigator,
 * so each get() reaches the module again.
 */
package app.di.factory;

import app.domain.interactor.IssueDownloadManager;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.common.view.IssueNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReadLatestIssueDialogPresenterFactory implements Factory<IssueNavigator> {

  private final ReadLatestIssueDialogModule module;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * References are stored as given with no null checks; a null provider fails only when get()
   * calls it.
   */
  public ReadLatestIssueDialogPresenterFactory(ReadLatestIssueDialogModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static ReadLatestIssueDialogPresenterFactory create(ReadLatestIssueDialogModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new ReadLatestIssueDialogPresenterFactory(module, navigatorProvider, calnovoSdkInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * Lets callers with the three dependencies already built skip the providers while keeping the
   * null check.
   */
  public static IssueNavigator provideReadLatestIssueDialogPresenter$app_release(
      ReadLatestIssueDialogModule instance, AppNavigator navigator,
      IssueDownloadManager calnovoSdkInteractor, CalnovoCoroutineDispatchers coroutineDispatchers) {
    IssueNavigator provided = instance.provideReadLatestIssueDialogPresenter$app_release(navigator, calnovoSdkInteractor, coroutineDispatchers);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueNavigator get() {
    // The navigator provider is called first, so if it throws, the other two providers are never
    // asked.
    return provideReadLatestIssueDialogPresenter$app_release(module, navigatorProvider.get(), calnovoSdkInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
