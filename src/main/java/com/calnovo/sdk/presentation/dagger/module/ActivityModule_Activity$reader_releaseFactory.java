/*
 * Adapts ActivityModule's activity$app_release method to a Dagger Factory. get() calls the static
 * method, which asks the module on every call and throws NullPointerException with a fixed message
 * when it returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_Activity$reader_releaseFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_Activity$reader_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity$reader_release(module);
  }

  /**
   * The static form lets a caller holding a module skip the factory object.
   */
  public static Activity activity$reader_release(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.activity$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_Activity$reader_releaseFactory create(ActivityModule module) {
    return new ActivityModule_Activity$reader_releaseFactory(module);
  }
}
