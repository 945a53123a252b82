/*
 * Gathers six collaborators for reader preferences (user management, issue downloads, reader
 * settings, analytics, app configuration and resources) and feeds them in a fixed order to the
 * module. Providers are only stored at construction. get() resolves each one once per call, left
 * to right, so a throwing provider stops the later ones and the module from running.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.ReaderSettingsRepository;
import app.reader.settings.ReaderSettings;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ReaderSettingsRepository that delegates construction to the module and checks
 * the result is not null.
 */
public final class PreferencesInteractorFactory implements Factory<ReaderSettingsRepository> {
    private final PreferencesModule module;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Carries an IssueDownloadManager. get() passes it second, and the static method receives it
     * as sdkInteractor.
     */
    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

    /**
     * Provides ReaderSettings in the third position, and the module receives it as
     * readerConfigurationRepository.
     */
    private final Provider<ReaderSettings> readerConfigurationRepositoryProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    /**
     * Resolved last in get(), after configuration, so its provider is only reached once all five
     * earlier ones have succeeded.
     */
    private final Provider<ResourcesRepository> resourcesRepositoryProvider;

    public PreferencesInteractorFactory(PreferencesModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
            Provider<ReaderSettings> readerConfigurationRepositoryProvider,
            Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<ResourcesRepository> resourcesRepositoryProvider) {
        this.module = module;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
        this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    }

    /**
     * The arguments named sdkInteractorProvider and analyticsRepositoryProvider land in the
     * calnovo-prefixed fields because the constructor binds them by position.
     */
    public static PreferencesInteractorFactory create(PreferencesModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<IssueDownloadManager> sdkInteractorProvider,
            Provider<ReaderSettings> readerConfigurationRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<ResourcesRepository> resourcesRepositoryProvider) {
        return new PreferencesInteractorFactory(module, userManagerRepositoryProvider,
                sdkInteractorProvider, readerConfigurationRepositoryProvider,
                analyticsRepositoryProvider, configurationRepositoryProvider,
                resourcesRepositoryProvider);
    }

    /**
     * Works without a factory instance, for callers that already hold all six values. A null
     * return from the module becomes a NullPointerException with the fixed message instead of a
     * null ReaderSettingsRepository.
     */
    public static ReaderSettingsRepository providePreferencesInteractor$app_release(
            PreferencesModule instance, UserManagerRepository userManagerRepository,
            IssueDownloadManager sdkInteractor,
            ReaderSettings readerConfigurationRepository,
            AnalyticsRepository analyticsRepository,
            ConfigurationRepository configurationRepository,
            ResourcesRepository resourcesRepository) {
        return Preconditions.checkNotNull(instance.providePreferencesInteractor$app_release(userManagerRepository,
                sdkInteractor, readerConfigurationRepository, analyticsRepository,
                configurationRepository, resourcesRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReaderSettingsRepository get() {
        // The module reference is passed along unchanged. This factory never caches the result, so
        // each call asks the module afresh.
        return providePreferencesInteractor$app_release(module,
                userManagerRepositoryProvider.get(), calnovoSdkInteractorProvider.get(),
                readerConfigurationRepositoryProvider.get(),
                calnovoAnalyticsRepositoryProvider.get(), configurationRepositoryProvider.get(),
                resourcesRepositoryProvider.get());
    }
}
