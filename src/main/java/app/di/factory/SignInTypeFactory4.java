/*
 * Yields a String on each get() by reading the current AppComponentHost from its provider and
 * asking the module for the sign-in type through the static method, which adds the non-null check.
 * create() and the constructor only keep the module and provider.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the String bound for the sign-in type through the auth module, using the host
 * application.
 */
public final class SignInTypeFactory4 implements Factory<String> {
  private final Auth0Module module;

  private final Provider<AppComponentHost> appProvider;

  public SignInTypeFactory4(Auth0Module module, Provider<AppComponentHost> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SignInTypeFactory4 create(Auth0Module module,
      Provider<AppComponentHost> appProvider) {
    return new SignInTypeFactory4(module, appProvider);
  }

  public static String provideSignInType$app_release(Auth0Module instance,
      AppComponentHost app) {
    // A null sign-in type is rejected here rather than injected as a null String.
    return Preconditions.checkNotNull(instance.provideSignInType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    // The host is fetched anew on each call, and nothing is cached here.
    return provideSignInType$app_release(module, appProvider.get());
  }
}
