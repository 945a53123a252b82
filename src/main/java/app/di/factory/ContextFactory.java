/*
 * Exposes the Android Context that AppContextModule provides as a Dagger Factory, and throws a
 * NullPointerException if the module returns null.
 */
package app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public ContextFactory(AppContextModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppContextModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext$app_release(AppContextModule module) {
    return (Context)Preconditions.checkNotNull(module.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    // No caching: each call asks the module again, so whether the same Context comes back depends
    // on the module.
    return provideContext$app_release(this.module);
  }
}
