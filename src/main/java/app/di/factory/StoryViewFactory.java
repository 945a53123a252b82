/*
 * Supplies a StoryRenderer from StoryModule with no other inputs, through get on an instance from
 * create or through the static helper, and rejects null with a NullPointerException.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoryViewFactory implements Factory<StoryRenderer> {
  private final StoryModule module;

  public StoryViewFactory(StoryModule module) {
    this.module = module;
  }

  @Override
  public StoryRenderer get() {
    // The module is called on every get; this factory keeps nothing between calls.
    return Preconditions.checkNotNull(
        module.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoryViewFactory create(StoryModule module) {
    return new StoryViewFactory(module);
  }

  public static StoryRenderer provideView$app_release(StoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
