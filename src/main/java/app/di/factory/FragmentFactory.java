/*
 * Supplies an androidx Fragment by asking FragmentModule for one each time get() is called; no
 * other dependencies are involved.
 */
package app.di.factory;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return fragment$app_release(module);
  }

  public static FragmentFactory create(FragmentModule module) {
    return new FragmentFactory(module);
  }

  public static Fragment fragment$app_release(FragmentModule module) {
    // A null Fragment from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.fragment$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
