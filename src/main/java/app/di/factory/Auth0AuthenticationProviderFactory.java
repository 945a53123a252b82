/*
 * Yields an Authenticator2 by passing an AppNavigator, taken from its provider at each get(), to
 * Auth0Module2's provide method, and refuses a null result.
 */
package app.di.factory;

import app.auth.Authenticator2;
import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Auth0AuthenticationProviderFactory implements Factory<Authenticator2> {
	private final Auth0Module2 module;

	private final Provider<AppNavigator> navigatorProvider;

	public Auth0AuthenticationProviderFactory(Auth0Module2 module,
																						Provider<AppNavigator> navigatorProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
	}

	public static Auth0AuthenticationProviderFactory create(Auth0Module2 module,
																													Provider<AppNavigator> navigatorProvider) {
		return new Auth0AuthenticationProviderFactory(module, navigatorProvider);
	}

	/**
	 * Throws NullPointerException with the shown message when the module returns null, so callers
	 * of get() never see null.
	 */
	public static Authenticator2 provideAuth0AuthenticationProvider$app_release(
			Auth0Module2 instance, AppNavigator navigator) {
		return Preconditions.checkNotNull(instance.provideAuth0AuthenticationProvider$app_release(navigator), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Authenticator2 get() {
		// The navigator is fetched anew on every call; whether that gives the same object depends
		// on how its provider is bound.
		return provideAuth0AuthenticationProvider$app_release(module, navigatorProvider.get());
	}
}
