/*
 * Exposes a Fragment from FragmentModule to Dagger. get() passes the stored module to the static
 * helper, which reads the module's fragment accessor and throws NullPointerException with the
 * shown message when it yields null. Nothing is cached here, so each get() queries the module
 * again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import androidx.fragment.app.Fragment;

import app.di.factory.FragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_Fragment$reader_releaseFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_Fragment$reader_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  public static FragmentModule_Fragment$reader_releaseFactory create(FragmentModule module) {
    return new FragmentModule_Fragment$reader_releaseFactory(module);
  }

  public static Fragment fragment$reader_release(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.fragment$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Fragment get() {
    return fragment$reader_release(module);
  }
}
