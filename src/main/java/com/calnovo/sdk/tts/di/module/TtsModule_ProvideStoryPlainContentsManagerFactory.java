/*
 * Supplies the StoryPlainContentsManager by calling the module's no-argument provider method each
 * time get() runs; the result is the type the plain-contents interactor factory takes.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TtsModule_ProvideStoryPlainContentsManagerFactory implements Factory<StoryPlainContentsManager> {
  private final TtsModule module;

  public TtsModule_ProvideStoryPlainContentsManagerFactory(TtsModule module) {
    this.module = module;
  }

  @Override
  public StoryPlainContentsManager get() {
    return provideStoryPlainContentsManager(module);
  }

  public static TtsModule_ProvideStoryPlainContentsManagerFactory create(TtsModule module) {
    return new TtsModule_ProvideStoryPlainContentsManagerFactory(module);
  }

  /**
   * A null from the module method is turned into a NullPointerException with the message below, so
   * callers never receive null.
   */
  public static StoryPlainContentsManager provideStoryPlainContentsManager(TtsModule instance) {
    return Preconditions.checkNotNull(instance.provideStoryPlainContentsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
