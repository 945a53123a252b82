/*
 * Supplies the story view by calling ReaderStoryModule.provideReadStoryView$app_release, which
 * takes no inputs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.StoryViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory implements Factory<StoryViewContract.View> {
  private final ReaderStoryModule module;

  public ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory(ReaderStoryModule module) {
    this.module = module;
  }

  public static ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory create(ReaderStoryModule module) {
    return new ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory(module);
  }

  public static StoryViewContract.View provideReadStoryView$reader_release(ReaderStoryModule instance) {
    // Throws a NullPointerException with the message below if the module returns null, because the
    // binding is declared non-nullable.
    return Preconditions.checkNotNull(instance.provideReadStoryView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewContract.View get() {
    // Calls the module again on each get(), because this class keeps no copy of the view.
    return provideReadStoryView$reader_release(module);
  }
}
