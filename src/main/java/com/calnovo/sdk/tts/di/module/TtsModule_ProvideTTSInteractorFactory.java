/*
 * Supplies the TTSInteractor from a TTSInteractorResourceManager and a LanguageIdentifierManager.
 * get() resolves both providers on each call, resource manager first, and the static helper
 * delegates to the module's provideTTSInteractor, throwing on a null result. The resource manager
 * type matches what the resource-manager factory in this package supplies, and the result is the
 * type the article player presenter factory takes.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.tts.domain.interactor.TTSInteractor;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager;
import com.calnovo.sdk.utils.LanguageIdentifierManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideTTSInteractorFactory implements Factory<TTSInteractor> {
  private final TtsModule module;

  private final Provider<TTSInteractorResourceManager> resourceManagerProvider;

  private final Provider<LanguageIdentifierManager> languageIdentifierManagerProvider;

  public TtsModule_ProvideTTSInteractorFactory(TtsModule module,
      Provider<TTSInteractorResourceManager> resourceManagerProvider,
      Provider<LanguageIdentifierManager> languageIdentifierManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.languageIdentifierManagerProvider = languageIdentifierManagerProvider;
  }

  @Override
  public TTSInteractor get() {
    return provideTTSInteractor(
        module, resourceManagerProvider.get(), languageIdentifierManagerProvider.get());
  }

  public static TtsModule_ProvideTTSInteractorFactory create(TtsModule module,
      Provider<TTSInteractorResourceManager> resourceManagerProvider,
      Provider<LanguageIdentifierManager> languageIdentifierManagerProvider) {
    return new TtsModule_ProvideTTSInteractorFactory(module, resourceManagerProvider, languageIdentifierManagerProvider);
  }

  /**
   * A null from the module's provideTTSInteractor becomes a NullPointerException with the message
   * below instead of reaching the injection site.
   */
  public static TTSInteractor provideTTSInteractor(TtsModule instance,
      TTSInteractorResourceManager resourceManager,
      LanguageIdentifierManager languageIdentifierManager) {
    return Preconditions.checkNotNull(instance.provideTTSInteractor(resourceManager, languageIdentifierManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
