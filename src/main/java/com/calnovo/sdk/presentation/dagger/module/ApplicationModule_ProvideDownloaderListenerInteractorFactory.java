/*
 * Supplies a DownloaderListenerInteractor from the no-argument
 * ApplicationModule.provideDownloaderListenerInteractor; get() forwards to the static method,
 * which null-checks the module's result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDownloaderListenerInteractorFactory implements Factory<DownloaderListenerInteractor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDownloaderListenerInteractorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DownloaderListenerInteractor get() {
    return provideDownloaderListenerInteractor(module);
  }

  public static ApplicationModule_ProvideDownloaderListenerInteractorFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDownloaderListenerInteractorFactory(module);
  }

  public static DownloaderListenerInteractor provideDownloaderListenerInteractor(
      ApplicationModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDownloaderListenerInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
