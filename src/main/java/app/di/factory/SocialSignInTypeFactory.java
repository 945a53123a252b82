/*
 * Supplies a String through SocialSignInModule.provideSignInTypeSocial$app_release, giving it the
 * AppComponentHost from appProvider and rejecting null with a NullPointerException; the module
 * method runs again on every get().
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialSignInTypeFactory implements Factory<String> {
  private final SocialSignInModule module;

  private final Provider<AppComponentHost> appProvider;

  public SocialSignInTypeFactory(SocialSignInModule module, Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SocialSignInTypeFactory create(SocialSignInModule module,
      Provider<AppComponentHost> appProvider) {
    return new SocialSignInTypeFactory(module, appProvider);
  }

  public static String provideSignInTypeSocial$app_release(SocialSignInModule instance,
      AppComponentHost app) {
    // The null check applies the same way when this static method is called directly with an
    // AppComponentHost instead of through get().
    return Preconditions.checkNotNull(instance.provideSignInTypeSocial$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideSignInTypeSocial$app_release(module, appProvider.get());
  }
}
