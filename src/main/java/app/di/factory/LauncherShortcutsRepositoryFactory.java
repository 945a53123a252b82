/*
 * Builds a ShortcutRepository by fetching an AppComponentHost from the injected Provider and
 * giving it to AppContextModule. Each get() repeats both steps, so the context is resolved again
 * on every call and no repository is cached here.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.shortcut.repository.ShortcutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LauncherShortcutsRepositoryFactory implements Factory<ShortcutRepository> {
  private final AppContextModule module;

  /**
   * Supplies the context argument; it is read only inside get(), not at construction.
   */
  private final Provider<AppComponentHost> contextProvider;

  public LauncherShortcutsRepositoryFactory(AppContextModule module,
      Provider<AppComponentHost> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LauncherShortcutsRepositoryFactory create(AppContextModule module,
      Provider<AppComponentHost> contextProvider) {
    return new LauncherShortcutsRepositoryFactory(module, contextProvider);
  }

  public static ShortcutRepository provideLauncherShortcutsRepository$app_release(AppContextModule instance,
      AppComponentHost context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLauncherShortcutsRepository$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShortcutRepository get() {
    return provideLauncherShortcutsRepository$app_release(module, contextProvider.get());
  }
}
