/*
 * Supplies the story ad's StoryAdViewContract.View by asking ReaderStoryAdModule for it, with no
 * other dependencies. get() goes through the static provideReadAdView, which throws a
 * NullPointerException if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderStoryAdModule_ProvideReadAdViewFactory implements Factory<StoryAdViewContract.View> {
  private final ReaderStoryAdModule module;

  public ReaderStoryAdModule_ProvideReadAdViewFactory(ReaderStoryAdModule module) {
    this.module = module;
  }

  @Override
  public StoryAdViewContract.View get() {
    return provideReadAdView(module);
  }

  /**
   * Only wraps the constructor; the module is not called until get().
   */
  public static ReaderStoryAdModule_ProvideReadAdViewFactory create(ReaderStoryAdModule module) {
    return new ReaderStoryAdModule_ProvideReadAdViewFactory(module);
  }

  public static StoryAdViewContract.View provideReadAdView(ReaderStoryAdModule instance) {
    return Preconditions.checkNotNull(instance.provideReadAdView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
