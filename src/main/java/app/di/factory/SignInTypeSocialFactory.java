/*
 * Supplies a String from UserProfileModule, computed from the AppComponentHost that the stored
 * provider yields on each get() call. The static helper runs the module method and refuses a null
 * string.
 */
package app.di.factory;

import app.component.AppComponentHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignInTypeSocialFactory implements Factory<String> {
  private final UserProfileModule module;

  private final Provider<AppComponentHost> appProvider;

  public SignInTypeSocialFactory(UserProfileModule module,
      Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public String get() {
    return provideSignInTypeSocial$app_release(module, appProvider.get());
  }

  public static SignInTypeSocialFactory create(UserProfileModule module,
      Provider<AppComponentHost> appProvider) {
    return new SignInTypeSocialFactory(module, appProvider);
  }

  public static String provideSignInTypeSocial$app_release(UserProfileModule module,
      AppComponentHost app) {
    // A null string is rejected with NullPointerException and this message; an empty string passes
    // the check.
    return Preconditions.checkNotNull(module.provideSignInTypeSocial$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
