/*
 * Provides a String that SignInTypeModule computes from an AppComponentHost; the host is resolved
 * through its provider on each get(), and a null result is rejected.
 */
package app.di.factory;

import app.component.AppComponentHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInTypeFactory2 implements Factory<String> {
  private final SignInTypeModule module;

  /**
   * Source of the AppComponentHost passed to the module; it is read only in get().
   */
  private final Provider<AppComponentHost> appProvider;

  public SignInTypeFactory2(SignInTypeModule module, Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SignInTypeFactory2 create(SignInTypeModule module,
      Provider<AppComponentHost> appProvider) {
    return new SignInTypeFactory2(module, appProvider);
  }

  public static String provideSignInType$app_release(SignInTypeModule module,
      AppComponentHost app) {
    // A null String from the module makes checkNotNull throw a NullPointerException with this
    // message, so get() returns only non-null values.
    return (String)Preconditions.checkNotNull(module.provideSignInType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideSignInType$app_release(this.module, this.appProvider.get());
  }
}
