/*
 * Supplies a DownloaderLauncher from the no-argument ApplicationModule.provideDownloaderLauncher
 * and rejects a null result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDownloaderLauncherFactory implements Factory<DownloaderLauncher> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDownloaderLauncherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DownloaderLauncher get() {
    return provideDownloaderLauncher(module);
  }

  public static ApplicationModule_ProvideDownloaderLauncherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDownloaderLauncherFactory(module);
  }

  public static DownloaderLauncher provideDownloaderLauncher(ApplicationModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than returning null.
    return Preconditions.checkNotNull(instance.provideDownloaderLauncher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
