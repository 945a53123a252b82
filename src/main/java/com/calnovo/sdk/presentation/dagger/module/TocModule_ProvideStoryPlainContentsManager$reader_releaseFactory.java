/*
 * Supplies the plain-contents manager for injection using only TocModule. Its type is one of the
 * inputs the plain-contents interactor factory takes.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TocModule_ProvideStoryPlainContentsManager$reader_releaseFactory implements Factory<StoryPlainContentsManager> {
  private final TocModule module;

  public TocModule_ProvideStoryPlainContentsManager$reader_releaseFactory(TocModule module) {
    this.module = module;
  }

  @Override
  public StoryPlainContentsManager get()  {
    return provideStoryPlainContentsManager$reader_release(module);
  }

  public static TocModule_ProvideStoryPlainContentsManager$reader_releaseFactory create(
      TocModule module) {
    return new TocModule_ProvideStoryPlainContentsManager$reader_releaseFactory(module);
  }

  public static StoryPlainContentsManager provideStoryPlainContentsManager$reader_release(
      TocModule instance)  {
    // A null from the module raises NullPointerException here, so this route never hands a null
    // manager to the code that asked for it.
    return Preconditions.checkNotNull(instance.provideStoryPlainContentsManager$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
