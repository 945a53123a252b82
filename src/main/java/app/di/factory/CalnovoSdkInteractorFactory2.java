/*
 * Provides an IssueDownloadManager by handing three collaborators to FragmentModule: an
 * IssueRepository2, a review flow controller and a ShortcutPresenter. The factory keeps providers,
 * not values; each get call resolves all three afresh in that order and passes them through the
 * static helper, which calls the module and rejects a null result.
 */
package app.di.factory;

import app.domain.interactor.IssueDownloadManager;
import app.reader.settings.IssueRepository2;
import app.shortcut.presenter.ShortcutPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class CalnovoSdkInteractorFactory2 implements Factory<IssueDownloadManager> {
    private final FragmentModule module;

    private final Provider<IssueRepository2> sdkRepositoryProvider;

    /**
     * The review flow controller type is written by its fully qualified name throughout this file
     * rather than imported.
     */
    private final Provider<e.i.e.review.flow.ReviewFlowController> reviewInteractorProvider;

    private final Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;

    public CalnovoSdkInteractorFactory2(FragmentModule module,
                                      Provider<IssueRepository2> sdkRepositoryProvider,
                                      Provider<e.i.e.review.flow.ReviewFlowController> reviewInteractorProvider,
                                      Provider<ShortcutPresenter> launcherShortcutsInteractorProvider) {
        this.module = module;
        this.sdkRepositoryProvider = sdkRepositoryProvider;
        this.reviewInteractorProvider = reviewInteractorProvider;
        this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
    }

    public static CalnovoSdkInteractorFactory2 create(FragmentModule module,
                                                    Provider<IssueRepository2> sdkRepositoryProvider,
                                                    Provider<e.i.e.review.flow.ReviewFlowController> reviewInteractorProvider,
                                                    Provider<ShortcutPresenter> launcherShortcutsInteractorProvider) {
        return new CalnovoSdkInteractorFactory2(module, sdkRepositoryProvider, reviewInteractorProvider, launcherShortcutsInteractorProvider);
    }

    /**
     * Works from resolved values; a null from the module raises a NullPointerException with the
     * message below rather than being returned.
     */
    public static IssueDownloadManager provideCalnovoSdkInteractor$app_release(FragmentModule instance,
                                                                             IssueRepository2 sdkRepository, e.i.e.review.flow.ReviewFlowController reviewInteractor, ShortcutPresenter launcherShortcutsInteractor) {
        return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor$app_release(sdkRepository, reviewInteractor, launcherShortcutsInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IssueDownloadManager get() {
        // Arguments resolve left to right: repository, then review controller, then shortcut
        // presenter; a provider that throws stops the later ones and the module call.
        return provideCalnovoSdkInteractor$app_release(module, sdkRepositoryProvider.get(), reviewInteractorProvider.get(), launcherShortcutsInteractorProvider.get());
    }
}
