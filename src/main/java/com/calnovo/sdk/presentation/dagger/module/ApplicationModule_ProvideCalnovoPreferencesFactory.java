/*
 * Builds CalnovoProPreferences from four inputs: the user and connectivity repositories, the
 * engine and an analytics repository. get() resolves them through their providers and passes them,
 * with the module, to the static provideCalnovoPreferences. That method delegates to the module
 * method of the same name and rejects a null result. Because the engine provider is one of the
 * inputs, resolving preferences can set off whatever work the engine binding does. The content
 * factory in this package in turn takes a preferences provider.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.analytics2.AnalyticsRepository;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CalnovoProPreferences. It depends on the CalnovoProEngine binding, so the engine is
 * resolved before the preferences are built on each call.
 */
public final class ApplicationModule_ProvideCalnovoPreferencesFactory implements Factory<CalnovoProPreferences> {
    private final ApplicationModule module;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

    private final Provider<CalnovoProEngine> calnovoProEngineProvider;

    /**
     * Named for the analytics repository it supplies; its type is the shared AnalyticsRepository,
     * which the reader factory also takes.
     */
    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    /**
     * Arguments are stored as given; nothing is resolved or null-checked until get().
     */
    public ApplicationModule_ProvideCalnovoPreferencesFactory(ApplicationModule module,
                                                            Provider<UserRepository> userRepositoryProvider,
                                                            Provider<ConnectivityRepository> connectivityRepositoryProvider,
                                                            Provider<CalnovoProEngine> calnovoProEngineProvider,
                                                            Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.calnovoProEngineProvider = calnovoProEngineProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    }

    @Override
    public CalnovoProPreferences get() {
        // Each provider's get() runs once per call here, in argument order, so a provider that is
        // not scoped may hand back a new repository for each preferences instance.
        return provideCalnovoPreferences(
                module,
                userRepositoryProvider.get(),
                connectivityRepositoryProvider.get(),
                calnovoProEngineProvider.get(),
                calnovoAnalyticsRepositoryProvider.get());
    }

    /**
     * Static wrapper around the constructor with identical parameters in the same order.
     */
    public static ApplicationModule_ProvideCalnovoPreferencesFactory create(ApplicationModule module,
                                                                          Provider<UserRepository> userRepositoryProvider,
                                                                          Provider<ConnectivityRepository> connectivityRepositoryProvider,
                                                                          Provider<CalnovoProEngine> calnovoProEngineProvider,
                                                                          Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
        return new ApplicationModule_ProvideCalnovoPreferencesFactory(
                module,
                userRepositoryProvider,
                connectivityRepositoryProvider,
                calnovoProEngineProvider,
                calnovoAnalyticsRepositoryProvider);
    }

    /**
     * Direct entry point for callers that hold resolved values; the module method receives them in
     * the same order minus the module instance.
     */
    public static CalnovoProPreferences provideCalnovoPreferences(ApplicationModule instance,
                                                              UserRepository userRepository,
                                                              ConnectivityRepository connectivityRepository,
                                                              CalnovoProEngine calnovoProEngine,
                                                              AnalyticsRepository calnovoAnalyticsRepository) {
        return Preconditions.checkNotNull(
                instance.provideCalnovoPreferences(
                        userRepository,
                        connectivityRepository,
                        calnovoProEngine,
                        calnovoAnalyticsRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
