/*
 * Supplies a SettingsView by calling the module's no-argument provide method on each get(), with
 * checkNotNull turning a null result into a NullPointerException. The factory keeps only the
 * module and caches nothing.
 */
package app.di.factory;

import app.settings.mvp.SettingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInViewFactory implements Factory<SettingsView> {
  private final SettingsModule module;

  public SignInViewFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsView get() {
    return provideView$app_release(module);
  }

  public static SignInViewFactory create(SettingsModule module) {
    return new SignInViewFactory(module);
  }

  public static SettingsView provideView$app_release(SettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
