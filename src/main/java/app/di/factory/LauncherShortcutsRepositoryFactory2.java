/*
 * Supplies a ShortcutRepository to Dagger from FragmentModule, given the AppComponentHost its
 * provider returns. get() resolves that host on each call and passes it through the static provide
 * method. That method rejects a null result with a NullPointerException.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.shortcut.repository.ShortcutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LauncherShortcutsRepositoryFactory2 implements Factory<ShortcutRepository> {
  private final FragmentModule module;

  private final Provider<AppComponentHost> contextProvider;

  public LauncherShortcutsRepositoryFactory2(FragmentModule module,
      Provider<AppComponentHost> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LauncherShortcutsRepositoryFactory2 create(FragmentModule module,
      Provider<AppComponentHost> contextProvider) {
    return new LauncherShortcutsRepositoryFactory2(module, contextProvider);
  }

  /**
   * Usable without a factory instance. The host argument itself is not null-checked here.
   */
  public static ShortcutRepository provideLauncherShortcutsRepository$app_release(FragmentModule instance,
      AppComponentHost context) {
    ShortcutRepository provided = instance.provideLauncherShortcutsRepository$app_release(context);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public ShortcutRepository get() {
    // There is no caching: each call repeats the module call with a newly resolved host.
    return provideLauncherShortcutsRepository$app_release(module, contextProvider.get());
  }
}
