/*
 * Hands Dagger the DownloaderServiceContract.View that DownloaderServiceModule returns. It needs
 * no other dependencies, so get() simply forwards the stored module to the static provideView
 * helper.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloaderServiceModule_ProvideViewFactory implements Factory<DownloaderServiceContract.View> {
  private final DownloaderServiceModule module;

  public DownloaderServiceModule_ProvideViewFactory(DownloaderServiceModule module) {
    this.module = module;
  }

  public static DownloaderServiceModule_ProvideViewFactory create(DownloaderServiceModule module) {
    return new DownloaderServiceModule_ProvideViewFactory(module);
  }

  public static DownloaderServiceContract.View provideView(DownloaderServiceModule instance) {
    // Throws NullPointerException with the message below if the module has no view to return.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DownloaderServiceContract.View get() {
    return provideView(module);
  }
}
