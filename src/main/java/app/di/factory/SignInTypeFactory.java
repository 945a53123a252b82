/*
 * Supplies a String to Dagger by resolving the AppComponentHost from its provider and passing it
 * to the stored module, which derives the value. Each get() resolves the host again and calls the
 * module again, keeping no value here. A null string from the module becomes a
 * NullPointerException with the message in the static method, so callers always get a non-null
 * String.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInTypeFactory implements Factory<String> {
    private final Auth0Module2 module;

    private final Provider<AppComponentHost> appProvider;

    public SignInTypeFactory(Auth0Module2 module, Provider<AppComponentHost> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static SignInTypeFactory create(
            Auth0Module2 module, Provider<AppComponentHost> appProvider) {
        return new SignInTypeFactory(module, appProvider);
    }

    public static String provideSignInType$app_release(
            Auth0Module2 instance, AppComponentHost app) {
        return Preconditions.checkNotNull(
                instance.provideSignInType$app_release(app),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideSignInType$app_release(module, appProvider.get());
    }
}
