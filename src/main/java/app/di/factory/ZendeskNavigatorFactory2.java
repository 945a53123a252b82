package app.di.factory;

import androidx.fragment.app.Fragment;

import app.help.HelpNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for HelpNavigator built from a Fragment by FragmentModule. The fragment provider
 * is read on every get(), so the navigator is tied to whichever fragment that provider returns at
 * the time.
 */
public final class ZendeskNavigatorFactory2 implements Factory<HelpNavigator> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public ZendeskNavigatorFactory2(FragmentModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ZendeskNavigatorFactory2 create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new ZendeskNavigatorFactory2(module, fragmentProvider);
  }

  public static HelpNavigator provideZendeskNavigator$app_release(FragmentModule module,
      Fragment fragment) {
    // A null navigator from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideZendeskNavigator$app_release(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HelpNavigator get() {
    return provideZendeskNavigator$app_release(module, fragmentProvider.get());
  }
}
