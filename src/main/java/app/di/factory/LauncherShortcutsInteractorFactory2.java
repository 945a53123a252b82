/*
 * Supplies a ShortcutPresenter by passing a ShortcutRepository to the module's provide method.
 * get() resolves the repository and delegates to the static method, which rejects a null
 * presenter. That static method can also be called directly with an already-built repository.
 */
package app.di.factory;

import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a ShortcutPresenter from FragmentModule, reading the repository provider afresh on each
 * get().
 */
public final class LauncherShortcutsInteractorFactory2 implements Factory<ShortcutPresenter> {
  private final FragmentModule module;

  private final Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;

  public LauncherShortcutsInteractorFactory2(FragmentModule module,
      Provider<ShortcutRepository> launcherShortcutsRepositoryProvider) {
    this.module = module;
    this.launcherShortcutsRepositoryProvider = launcherShortcutsRepositoryProvider;
  }

  @Override
  public ShortcutPresenter get() {
    // The repository is fetched before the module is called, so if the provider throws, no
    // presenter is requested.
    return provideLauncherShortcutsInteractor$app_release(module, launcherShortcutsRepositoryProvider.get());
  }

  public static LauncherShortcutsInteractorFactory2 create(FragmentModule module,
      Provider<ShortcutRepository> launcherShortcutsRepositoryProvider) {
    return new LauncherShortcutsInteractorFactory2(module, launcherShortcutsRepositoryProvider);
  }

  public static ShortcutPresenter provideLauncherShortcutsInteractor$app_release(
      FragmentModule instance, ShortcutRepository launcherShortcutsRepository) {
    // A null from the module surfaces as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLauncherShortcutsInteractor$app_release(launcherShortcutsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
