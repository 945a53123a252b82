/*
 * Supplies a LibrarySyncManager that ApplicationModule2 builds from the AppComponentHost. The host
 * is taken from its provider on each get(), as in ApplicationIdFactory, which uses the same module
 * and host type. The static proxy rejects a null manager with NullPointerException.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.library.sync.LibrarySyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncLibraryServiceRepositoryFactory implements Factory<LibrarySyncManager> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public SyncLibraryServiceRepositoryFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LibrarySyncManager get() {
    // The host provider is queried on every call, so the module is always handed whatever host the
    // provider returns at that time.
    return provideSyncLibraryServiceRepository$app_release(module, applicationProvider.get());
  }

  public static SyncLibraryServiceRepositoryFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new SyncLibraryServiceRepositoryFactory(module, applicationProvider);
  }

  /**
   * Proxies {@link ApplicationModule2#provideSyncLibraryServiceRepository$app_release(AppComponentHost)}.
   */
  public static LibrarySyncManager provideSyncLibraryServiceRepository$app_release(
      ApplicationModule2 instance, AppComponentHost application) {
    return Preconditions.checkNotNull(
        instance.provideSyncLibraryServiceRepository$app_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
