/*
 * Supplies the DownloadEventsInteractor to Dagger by delegating to
 * DownloaderServiceModule.provideDownloadEventsNotificationInteractor. The static create method
 * and the constructor only store the module. Each get() goes through the static helper, which asks
 * the module again and throws NullPointerException with the shown message if the module returns
 * null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory implements Factory<DownloadEventsInteractor> {
  private final DownloaderServiceModule module;

  public DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory(DownloaderServiceModule module) {
    this.module = module;
  }

  public static DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory create(DownloaderServiceModule module) {
    return new DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory(module);
  }

  public static DownloadEventsInteractor provideDownloadEventsNotificationInteractor(DownloaderServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideDownloadEventsNotificationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DownloadEventsInteractor get() {
    return provideDownloadEventsNotificationInteractor(module);
  }
}
