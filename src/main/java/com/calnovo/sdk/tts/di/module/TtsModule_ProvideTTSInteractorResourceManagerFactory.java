/*
 * Supplies the TTSInteractorResourceManager by passing the Application taken from its provider to
 * the module's provider method on each get() call.
 */
package com.calnovo.sdk.tts.di.module;

import android.app.Application;

import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideTTSInteractorResourceManagerFactory implements Factory<TTSInteractorResourceManager> {
  private final TtsModule module;

  /**
   * Supplies the Android Application that the module uses to build the resource manager; it is
   * asked again on every get() call.
   */
  private final Provider<Application> appProvider;

  public TtsModule_ProvideTTSInteractorResourceManagerFactory(TtsModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TTSInteractorResourceManager get() {
    return provideTTSInteractorResourceManager(module, appProvider.get());
  }

  public static TtsModule_ProvideTTSInteractorResourceManagerFactory create(TtsModule module,
      Provider<Application> appProvider) {
    return new TtsModule_ProvideTTSInteractorResourceManagerFactory(module, appProvider);
  }

  /**
   * A null from the module method throws a NullPointerException with the message below, so the TTS
   * interactor factory never receives a null resource manager.
   */
  public static TTSInteractorResourceManager provideTTSInteractorResourceManager(
      TtsModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideTTSInteractorResourceManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
