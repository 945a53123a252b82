/*
 * Supplies an Authenticator2 to Dagger by asking Auth0Module for one, passing in whatever
 * AppNavigator its provider returns at that moment. get() resolves the navigator and hands the
 * module and navigator to the static provide method, which rejects a null result.
 */
package app.di.factory;

import app.auth.Authenticator2;
import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class Auth0AuthenticationRepositoryFactory implements Factory<Authenticator2> {
  private final Auth0Module module;

  private final Provider<AppNavigator> navigatorProvider;

  public Auth0AuthenticationRepositoryFactory(Auth0Module module,
      Provider<AppNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static Auth0AuthenticationRepositoryFactory create(Auth0Module module,
      Provider<AppNavigator> navigatorProvider) {
    return new Auth0AuthenticationRepositoryFactory(module, navigatorProvider);
  }

  public static Authenticator2 provideAuth0AuthenticationRepository$app_release(Auth0Module instance,
      AppNavigator navigator) {
    Authenticator2 provided = instance.provideAuth0AuthenticationRepository$app_release(navigator);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public Authenticator2 get() {
    // The navigator is looked up again on every call, and the factory keeps no Authenticator2 of
    // its own. Whether the same objects come back each time depends on how navigatorProvider is
    // bound.
    return provideAuth0AuthenticationRepository$app_release(module, navigatorProvider.get());
  }
}
