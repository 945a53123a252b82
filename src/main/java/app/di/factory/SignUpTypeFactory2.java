/*
 * Supplies a String bound by CommonSignInModule from the AppComponentHost. The host Provider is
 * resolved on each get() and passed to the module through the static
 * providesSignUpType$app_release. A null string from the module becomes a NullPointerException, so
 * consumers of this binding always receive a non-null String.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignUpTypeFactory2 implements Factory<String> {
  private final CommonSignInModule module;

  private final Provider<AppComponentHost> appProvider;

  public SignUpTypeFactory2(CommonSignInModule module, Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SignUpTypeFactory2 create(CommonSignInModule module,
      Provider<AppComponentHost> appProvider) {
    return new SignUpTypeFactory2(module, appProvider);
  }

  /**
   * Callers that already hold the host can use this directly, with the same null check.
   */
  public static String providesSignUpType$app_release(CommonSignInModule module,
      AppComponentHost app) {
    return Preconditions.checkNotNull(module.providesSignUpType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return providesSignUpType$app_release(module, appProvider.get());
  }
}
