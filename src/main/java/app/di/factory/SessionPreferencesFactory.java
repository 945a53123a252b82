/*
 * Supplies SharedPreferences from AppModule with no injected dependencies: get passes only the
 * stored module to the static helper, which calls providesSessionPreferences and throws
 * NullPointerException if that returns null.
 */
package app.di.factory;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class SessionPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    public SessionPreferencesFactory(AppModule module) {
        this.module = module;
    }

    public static SessionPreferencesFactory create(AppModule module) {
        return new SessionPreferencesFactory(module);
    }

    /**
     * Same type as PreferencesFactory produces, but taken from a different module method that
     * needs no arguments.
     */
    public static SharedPreferences providesSessionPreferences(AppModule instance) {
        return Preconditions.checkNotNull(instance.providesSessionPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return providesSessionPreferences(module);
    }
}
