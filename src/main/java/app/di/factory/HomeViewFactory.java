/*
 * Lets the injection graph obtain a HomeScreen from HomeModule, either on each get call of an
 * instance made by create, or through the static helper given a module.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies HomeScreen from HomeModule.provideView with a non-null check.
 */
public final class HomeViewFactory implements Factory<HomeScreen> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeScreen get() {
    // A null from provideView raises NullPointerException with the fixed message rather than
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewFactory create(HomeModule module) {
    return new HomeViewFactory(module);
  }

  public static HomeScreen provideView(HomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
