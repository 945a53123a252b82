/*
 * Supplies the LoggerToggle binding by calling the module's provideCalnovoLogger on every get().
 * With no dependency providers, the module is the only state this class keeps. A null result from
 * the module is turned into a NullPointerException instead of being returned.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.context.logging.LoggerToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCalnovoLoggerFactory implements Factory<LoggerToggle> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideCalnovoLoggerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public LoggerToggle get() {
        return provideCalnovoLogger(module);
    }

    public static ApplicationModule_ProvideCalnovoLoggerFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideCalnovoLoggerFactory(module);
    }

    public static LoggerToggle provideCalnovoLogger(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideCalnovoLogger(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
