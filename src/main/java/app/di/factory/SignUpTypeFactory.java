/*
 * Supplies a String from the module, computed from the component host that the provider resolves
 * on each get(); a null string is rejected.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpTypeFactory implements Factory<String> {
  private final AuthenticationModule2 module;

  private final Provider<AppComponentHost> appProvider;

  public SignUpTypeFactory(AuthenticationModule2 module, Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public String get() {
    return providesSignUpType$app_release(module, appProvider.get());
  }

  public static SignUpTypeFactory create(AuthenticationModule2 module,
      Provider<AppComponentHost> appProvider) {
    return new SignUpTypeFactory(module, appProvider);
  }

  public static String providesSignUpType$app_release(AuthenticationModule2 instance,
      AppComponentHost application) {
    // The module must return a non-null String; if it returns null, checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesSignUpType$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
