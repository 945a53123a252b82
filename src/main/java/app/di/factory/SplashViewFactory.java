/*
 * Supplies a SplashView taken from SplashModule with no other inputs, calls the module on every
 * get() and turns a null result into a NullPointerException.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashViewFactory implements Factory<SplashView> {
  private final SplashModule module;

  public SplashViewFactory(SplashModule module) {
    this.module = module;
  }

  public static SplashViewFactory create(SplashModule module) {
    return new SplashViewFactory(module);
  }

  public static SplashView provideView$app_release(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SplashView get() {
    // With no dependencies to resolve, get() is a direct call through the static method.
    return provideView$app_release(module);
  }
}
