/*
 * Supplies an AppNavigator from OnboardingModule.provideActivityNavigator, calling the module
 * again on every get() and rejecting a null result through the static proxy. The stored module is
 * not checked, so a null module fails only when get() runs.
 */
package e.i.f.onboarding.module;

import app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModuleFactory implements Factory<AppNavigator> {
  private final OnboardingModule module;

  public SettingsModuleFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public AppNavigator get() {
    return proxyProvideActivityNavigator(module);
  }

  public static SettingsModuleFactory create(OnboardingModule module) {
    return new SettingsModuleFactory(module);
  }

  public static AppNavigator proxyProvideActivityNavigator(OnboardingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivityNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
