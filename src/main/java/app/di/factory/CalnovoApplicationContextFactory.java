/*
 * Exposes the AppComponentHost held by ApplicationModule2 as a Dagger binding; it has no inputs
 * beyond the module, and get() forwards to the module on each call.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalnovoApplicationContextFactory implements Factory<AppComponentHost> {
    private final ApplicationModule2 module;

    public CalnovoApplicationContextFactory(ApplicationModule2 module) {
        this.module = module;
    }

    @Override
    public AppComponentHost get() {
        return provideCalnovoApplicationContext$app_release(module);
    }

    public static CalnovoApplicationContextFactory create(ApplicationModule2 module) {
        return new CalnovoApplicationContextFactory(module);
    }

    public static AppComponentHost provideCalnovoApplicationContext$app_release(
        ApplicationModule2 instance) {
        // A null host from the module fails here with a NullPointerException carrying this
        // message, so consumers of the binding receive a non-null value.
        return Preconditions.checkNotNull(instance.provideCalnovoApplicationContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
