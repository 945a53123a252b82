/*
 * Returns the module's CalnovoApiConfiguration on each get() through
 * providesCalnovoApiConfiguration. That method fails with a NullPointerException rather than
 * passing a null configuration on. create() and the constructor only keep the module reference.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for CalnovoApiConfiguration. It has no dependency providers, only the module's own method.
 */
public final class ApplicationModule_ProvidesCalnovoApiConfigurationFactory implements Factory<CalnovoApiConfiguration> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesCalnovoApiConfigurationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CalnovoApiConfiguration get() {
        return providesCalnovoApiConfiguration(module);
    }

    public static ApplicationModule_ProvidesCalnovoApiConfigurationFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvidesCalnovoApiConfigurationFactory(module);
    }

    /**
     * Static, so callers that hold the module can get the configuration without constructing a
     * factory.
     */
    public static CalnovoApiConfiguration providesCalnovoApiConfiguration(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.providesCalnovoApiConfiguration(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
