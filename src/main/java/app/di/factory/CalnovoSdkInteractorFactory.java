/*
 * Supplies an IssueDownloadManager from AppContextModule, built from an IssueRepository2, a
 * ReviewFlowController and a ShortcutPresenter. get() fetches one object from each provider in
 * that order. The static provide method then hands them to the module and turns a null result into
 * a NullPointerException. The factory stores only the module and the providers, never a built
 * IssueDownloadManager, so repeated get() calls each invoke the module.
 */
package app.di.factory;

import app.domain.interactor.IssueDownloadManager;
import app.reader.settings.IssueRepository2;
import app.shortcut.presenter.ShortcutPresenter;
import e.i.e.review.flow.ReviewFlowController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalnovoSdkInteractorFactory implements Factory<IssueDownloadManager> {
  private final AppContextModule module;

  private final Provider<IssueRepository2> sdkRepositoryProvider;

  private final Provider<ReviewFlowController> reviewInteractorProvider;

  private final Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;

  /**
   * A provider passed as null is not caught here; get() would throw when it calls that provider.
   */
  public CalnovoSdkInteractorFactory(AppContextModule module,
      Provider<IssueRepository2> sdkRepositoryProvider,
      Provider<ReviewFlowController> reviewInteractorProvider,
      Provider<ShortcutPresenter> launcherShortcutsInteractorProvider) {
    this.module = module;
    this.sdkRepositoryProvider = sdkRepositoryProvider;
    this.reviewInteractorProvider = reviewInteractorProvider;
    this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
  }

  public static CalnovoSdkInteractorFactory create(AppContextModule module,
      Provider<IssueRepository2> sdkRepositoryProvider,
      Provider<ReviewFlowController> reviewInteractorProvider,
      Provider<ShortcutPresenter> launcherShortcutsInteractorProvider) {
    return new CalnovoSdkInteractorFactory(module, sdkRepositoryProvider, reviewInteractorProvider, launcherShortcutsInteractorProvider);
  }

  /**
   * Lets code that already has the three dependencies build the manager without going through the
   * providers.
   */
  public static IssueDownloadManager provideCalnovoSdkInteractor$app_release(
      AppContextModule instance, IssueRepository2 sdkRepository,
      ReviewFlowController reviewInteractor,
      ShortcutPresenter launcherShortcutsInteractor) {
    IssueDownloadManager provided = instance.provideCalnovoSdkInteractor$app_release(sdkRepository, reviewInteractor, launcherShortcutsInteractor);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueDownloadManager get() {
    // Java evaluates these arguments left to right, so the review and shortcut providers are
    // reached only after the repository provider has already run, and not at all if it throws.
    return provideCalnovoSdkInteractor$app_release(module, sdkRepositoryProvider.get(), reviewInteractorProvider.get(), launcherShortcutsInteractorProvider.get());
  }
}
