/*
 * Hands out the Context that FragmentModule provides, asking the module again on every get call
 * and refusing a null result.
 */
package app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory with no provider dependencies; FragmentModule alone supplies the Context.
 */
public final class ContextFactory2 implements Factory<Context> {
  private final FragmentModule module;

  public ContextFactory2(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$app_release(module);
  }

  public static ContextFactory2 create(FragmentModule module) {
    return new ContextFactory2(module);
  }

  public static Context provideContext$app_release(FragmentModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        instance.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
