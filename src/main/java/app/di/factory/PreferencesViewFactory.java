/*
 * Supplies a ReadingPreferencesView to Dagger by calling PreferencesModule, with no other
 * dependencies. Each get() calls the module again, and a null view raises a NullPointerException
 * with the message in the static provide method. PreferencesPresenterFactory takes this same view
 * type through a provider.
 */
package app.di.factory;

import app.settings.mvp.ReadingPreferencesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesViewFactory implements Factory<ReadingPreferencesView> {
    private final PreferencesModule module;

    public PreferencesViewFactory(PreferencesModule module) {
        this.module = module;
    }

    public static PreferencesViewFactory create(PreferencesModule module) {
        return new PreferencesViewFactory(module);
    }

    public static ReadingPreferencesView providePreferencesView$app_release(
            PreferencesModule instance) {
        return Preconditions.checkNotNull(
                instance.providePreferencesView$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReadingPreferencesView get() {
        return providePreferencesView$app_release(module);
    }
}
