/*
 * Supplies ReaderConfigurationRepository from the module's providerConfigurationRepository, with
 * no other inputs. get() calls through to the static method each time, so any reuse of one
 * repository has to come from the module or a scoping wrapper.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderConfigurationRepositoryFactory implements Factory<ReaderConfigurationRepository> {
    private final ApplicationModule module;

    public ApplicationModule_ProviderConfigurationRepositoryFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public ReaderConfigurationRepository get() {
        return providerConfigurationRepository(module);
    }

    public static ApplicationModule_ProviderConfigurationRepositoryFactory create(ApplicationModule module) {
        return new ApplicationModule_ProviderConfigurationRepositoryFactory(module);
    }

    /**
     * Throws a NullPointerException with the message below if the module returns null.
     */
    public static ReaderConfigurationRepository providerConfigurationRepository(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.providerConfigurationRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
