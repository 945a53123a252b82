/*
 * Hands out the Activity held by an AppContextModule: get() delegates to the static proxy, which
 * calls the module each time and rejects a null result.
 */
package app.di.factory;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final AppContextModule module;

  public ActivityFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity$app_release(module);
  }

  public static ActivityFactory create(AppContextModule module) {
    return new ActivityFactory(module);
  }

  /**
   * Proxies {@link ActivityModule2#activity$app_release()}.
   */
  public static Activity activity$app_release(AppContextModule instance) {
    // A null Activity from the module raises NullPointerException here instead of reaching
    // injected code.
    return Preconditions.checkNotNull(
        instance.activity$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
