/*
 * Supplies Android SharedPreferences for injection by asking ApplicationModule2 to derive them
 * from the AppComponentHost its provider yields. Each get call resolves the host, then the static
 * helper calls the module and rejects a null result.
 */
package app.di.factory;

import android.content.SharedPreferences;

import app.component.AppComponentHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class PreferencesFactory implements Factory<SharedPreferences> {
    private final ApplicationModule2 module;

    /**
     * Resolved on every get call rather than at construction, so the host can be bound after this
     * factory is built.
     */
    private final Provider<AppComponentHost> applicationProvider;

    public PreferencesFactory(ApplicationModule2 module,
                              Provider<AppComponentHost> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static PreferencesFactory create(ApplicationModule2 module,
                                            Provider<AppComponentHost> applicationProvider) {
        return new PreferencesFactory(module, applicationProvider);
    }

    /**
     * A null from the module is reported as a NullPointerException carrying the message below
     * instead of being returned.
     */
    public static SharedPreferences providePreferences(ApplicationModule2 instance,
                                                       AppComponentHost application) {
        return Preconditions.checkNotNull(instance.providePreferences(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module, applicationProvider.get());
    }
}
