/*
 * Yields a sign-in type String from CommonSignInModule, computed from the AppComponentHost the
 * provider supplies; a null String is turned into a NullPointerException.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInTypeFactory3 implements Factory<String> {
  private final CommonSignInModule module;

  private final Provider<AppComponentHost> appProvider;

  public SignInTypeFactory3(CommonSignInModule module, Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public String get() {
    // The host is fetched again on every get, so the returned String is computed from whatever
    // host the provider gives at that moment.
    return Preconditions.checkNotNull(
        module.provideSignInType$app_release(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignInTypeFactory3 create(CommonSignInModule module,
      Provider<AppComponentHost> appProvider) {
    return new SignInTypeFactory3(module, appProvider);
  }

  public static String provideSignInType$app_release(CommonSignInModule instance,
      AppComponentHost app) {
    return Preconditions.checkNotNull(
        instance.provideSignInType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
