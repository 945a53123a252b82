/*
 * Supplies a String through AuthenticationModule2.provideSignInType$app_release, passing it the
 * AppComponentHost taken from appProvider on each get() and rejecting a null result.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Another String sign-in type binding, this one from AuthenticationModule2; it shares the method name with
 * the auth module's factory.
 */
public final class SignInTypeAltFactory implements Factory<String> {
  private final AuthenticationModule2 module;

  /**
   * Source of the AppComponentHost that the module method receives; it is queried on every get().
   */
  private final Provider<AppComponentHost> appProvider;

  public SignInTypeAltFactory(AuthenticationModule2 module, Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SignInTypeAltFactory create(AuthenticationModule2 module,
      Provider<AppComponentHost> appProvider) {
    return new SignInTypeAltFactory(module, appProvider);
  }

  public static String provideSignInType$app_release(AuthenticationModule2 instance, AppComponentHost app) {
    // A null sign-in type makes checkNotNull throw a NullPointerException with the message shown,
    // so code that uses this String binding never sees null.
    return Preconditions.checkNotNull(instance.provideSignInType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideSignInType$app_release(module, appProvider.get());
  }
}
