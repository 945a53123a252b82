/*
 * Supplies a ShortcutPresenter that AppContextModule builds from a ShortcutRepository, rejecting a
 * null result. The repository provider is resolved only inside get(), and the static method then
 * calls the module.
 */
package app.di.factory;

import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LauncherShortcutsInteractorFactory implements Factory<ShortcutPresenter> {
    private final AppContextModule module;

    /**
     * Queried once per get() call; the factory never keeps the repository it returns.
     */
    private final Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;

    public LauncherShortcutsInteractorFactory(AppContextModule module,
                                              Provider<ShortcutRepository> launcherShortcutsRepositoryProvider) {
        this.module = module;
        this.launcherShortcutsRepositoryProvider = launcherShortcutsRepositoryProvider;
    }

    public static LauncherShortcutsInteractorFactory create(AppContextModule module,
                                                            Provider<ShortcutRepository> launcherShortcutsRepositoryProvider) {
        return new LauncherShortcutsInteractorFactory(module, launcherShortcutsRepositoryProvider);
    }

    /**
     * Public and static so a holder of the module and repository can bypass the Provider path. A
     * null from the module throws a NullPointerException with the message below.
     */
    public static ShortcutPresenter provideLauncherShortcutsInteractor$app_release(
            AppContextModule instance, ShortcutRepository launcherShortcutsRepository) {
        return Preconditions.checkNotNull(instance.provideLauncherShortcutsInteractor$app_release(launcherShortcutsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ShortcutPresenter get() {
        return provideLauncherShortcutsInteractor$app_release(module, launcherShortcutsRepositoryProvider.get());
    }
}
