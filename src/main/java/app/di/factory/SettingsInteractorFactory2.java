/*
 * Assembles the AppSettingsSource for Dagger from eight dependencies: user storage, user
 * management, device info, setting items, analytics, connectivity, configuration and a logger
 * toggle. The constructor only stores the providers. get() resolves all eight once per call in the
 * declared order and passes them positionally to the static method. That method calls the module
 * and throws NullPointerException if the module returns null. Because resolution happens only in
 * get(), a failing dependency shows up at injection time, not when the factory is built.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.context.logging.LoggerToggle;
import app.domain.interactor.AppSettingsSource;
import app.domain.interactor.SettingItemsProvider;
import app.data.dao.UserDao;
import app.info.device.DeviceInfo;
import app.user.repository.UserManagerRepository;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsInteractorFactory2 implements Factory<AppSettingsSource> {
    /**
     * The module owns the real construction. This class adds no caching, so repeated get() calls
     * each invoke provideSettingsInteractor again.
     */
    private final SettingsModule2 module;

    /**
     * Yields a UserDao, which the module receives first as authenticationDatabaseRepository.
     */
    private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Typed DeviceInfo despite the name. It is passed third.
     */
    private final Provider<DeviceInfo> appInformationRepositoryProvider;

    private final Provider<SettingItemsProvider> settingsConfigurationInteractorProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    /**
     * Sixth in every parameter list. The constructor, create(), the static method and get() must
     * all keep it in this position.
     */
    private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    /**
     * Typed LoggerToggle. create() calls its argument loggerRepositoryProvider, and it reaches the
     * module last as loggerRepository.
     */
    private final Provider<LoggerToggle> calnovoLoggerRepositoryProvider;

    public SettingsInteractorFactory2(SettingsModule2 module,
            Provider<UserDao> authenticationDatabaseRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<DeviceInfo> appInformationRepositoryProvider,
            Provider<SettingItemsProvider> settingsConfigurationInteractorProvider,
            Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<LoggerToggle> calnovoLoggerRepositoryProvider) {
        this.module = module;
        this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.appInformationRepositoryProvider = appInformationRepositoryProvider;
        this.settingsConfigurationInteractorProvider = settingsConfigurationInteractorProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.calnovoLoggerRepositoryProvider = calnovoLoggerRepositoryProvider;
    }

    /**
     * Forwards to the constructor unchanged. The renamed analytics and logger parameters still
     * line up by position with the calnovo-prefixed fields.
     */
    public static SettingsInteractorFactory2 create(SettingsModule2 module,
            Provider<UserDao> authenticationDatabaseRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<DeviceInfo> appInformationRepositoryProvider,
            Provider<SettingItemsProvider> settingsConfigurationInteractorProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<LoggerToggle> loggerRepositoryProvider) {
        return new SettingsInteractorFactory2(module, authenticationDatabaseRepositoryProvider,
                userManagerRepositoryProvider, appInformationRepositoryProvider,
                settingsConfigurationInteractorProvider, analyticsRepositoryProvider,
                connectivityRepositoryProvider, configurationRepositoryProvider,
                loggerRepositoryProvider);
    }

    /**
     * Callable with already-resolved values and no factory instance. The eight arguments go to the
     * module in exactly the order received.
     */
    public static AppSettingsSource provideSettingsInteractor(SettingsModule2 instance,
            UserDao authenticationDatabaseRepository, UserManagerRepository userManagerRepository,
            DeviceInfo appInformationRepository,
            SettingItemsProvider settingsConfigurationInteractor,
            AnalyticsRepository analyticsRepository,
            ConnectivityRepository connectivityRepository,
            ConfigurationRepository configurationRepository,
            LoggerToggle loggerRepository) {
        // checkNotNull hands back the module's result untouched when it is non-null.
        return Preconditions.checkNotNull(instance.provideSettingsInteractor(authenticationDatabaseRepository,
                userManagerRepository, appInformationRepository,
                settingsConfigurationInteractor, analyticsRepository, connectivityRepository,
                configurationRepository, loggerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppSettingsSource get() {
        // If any provider throws, the remaining providers are not called and the module never
        // runs.
        return provideSettingsInteractor(module,
                authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(),
                appInformationRepositoryProvider.get(),
                settingsConfigurationInteractorProvider.get(),
                calnovoAnalyticsRepositoryProvider.get(), connectivityRepositoryProvider.get(),
                configurationRepositoryProvider.get(), calnovoLoggerRepositoryProvider.get());
    }
}
