/*
 * Hands a Fragment, taken from its provider on each get(), to the stored module and returns the
 * AppNavigator it builds, failing with a NullPointerException if the module returns null.
 */
package app.di.factory;

import androidx.fragment.app.Fragment;

import app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AppNavigator by handing a Fragment to FragmentModule. Nothing is cached here, so
 * every get() builds through the module again.
 */
public final class FragmentNavigatorFactory implements Factory<AppNavigator> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public FragmentNavigatorFactory(FragmentModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AppNavigator get() {
    // The fragment provider is called before the module, so the module receives whatever Fragment
    // that provider yields at the moment of this call.
    return provideNavigator$app_release(module, fragmentProvider.get());
  }

  public static FragmentNavigatorFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentNavigatorFactory(module, fragmentProvider);
  }

  public static AppNavigator provideNavigator$app_release(FragmentModule instance,
      Fragment fragment) {
    return Preconditions.checkNotNull(instance.provideNavigator$app_release(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
