/*
 * Creates an AppSettingsSource via SettingsModule from eight collaborators: a UserDao, a
 * UserManagerRepository, DeviceInfo, a SettingItemsProvider, an AnalyticsRepository, a
 * ConnectivityRepository, a ConfigurationRepository and a LoggerToggle. The factory keeps the
 * module and one provider per collaborator. get asks each provider once, in constructor order, and
 * passes the results to the static helper. The helper calls the module with the values in that
 * same order and throws a NullPointerException if the module returns null. create takes the same
 * arguments as the constructor, so callers can build the factory without new.
 */
package app.di.factory;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.context.logging.LoggerToggle;
import app.data.dao.UserDao;
import app.domain.interactor.AppSettingsSource;
import app.domain.interactor.SettingItemsProvider;
import app.info.device.DeviceInfo;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsInteractorFactory implements Factory<AppSettingsSource> {
    private final SettingsModule module;

    /**
     * Supplies the UserDao that the helper receives as authenticationRepository and passes first
     * to the module.
     */
    private final javax.inject.Provider<UserDao> authenticationDatabaseRepositoryProvider;

    private final javax.inject.Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Supplies the DeviceInfo that becomes applicationInformationRepository, the third module
     * argument.
     */
    private final javax.inject.Provider<DeviceInfo> appInformationRepositoryProvider;

    /**
     * Supplies the SettingItemsProvider, which is passed fourth, as
     * settingsConfigurationInteractor.
     */
    private final javax.inject.Provider<SettingItemsProvider> settingsConfigurationInteractorProvider;

    private final javax.inject.Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private final javax.inject.Provider<ConnectivityRepository> connectionRepositoryProvider;

    private final javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider;

    /**
     * Supplies the LoggerToggle that the helper receives under the name
     * sharedPreferencesRepository and passes last.
     */
    private final javax.inject.Provider<LoggerToggle> calnovoLoggerRepositoryProvider;

    /**
     * Every argument is stored without checks. A null provider only surfaces as a
     * NullPointerException when get calls it.
     */
    public SettingsInteractorFactory(SettingsModule module,
                                     javax.inject.Provider<UserDao> authenticationDatabaseRepositoryProvider,
                                     javax.inject.Provider<UserManagerRepository> userManagerRepositoryProvider,
                                     javax.inject.Provider<DeviceInfo> appInformationRepositoryProvider,
                                     javax.inject.Provider<SettingItemsProvider> settingsConfigurationInteractorProvider,
                                     javax.inject.Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                     javax.inject.Provider<ConnectivityRepository> connectionRepositoryProvider,
                                     javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider, javax.inject.Provider<LoggerToggle> calnovoLoggerRepositoryProvider) {
      this.module = module;
      this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
      this.userManagerRepositoryProvider = userManagerRepositoryProvider;
      this.appInformationRepositoryProvider = appInformationRepositoryProvider;
      this.settingsConfigurationInteractorProvider = settingsConfigurationInteractorProvider;
      this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
      this.connectionRepositoryProvider = connectionRepositoryProvider;
      this.configurationRepositoryProvider = configurationRepositoryProvider;
      this.calnovoLoggerRepositoryProvider = calnovoLoggerRepositoryProvider;
    }

    @Override
    public AppSettingsSource get() {
      // Java evaluates these arguments left to right, so the UserDao provider runs first and the
      // LoggerToggle provider last. If one throws, the remaining providers and the module are
      // skipped. Each call repeats all eight lookups and the module call, because the factory
      // caches nothing.
      return provideSettingsInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), appInformationRepositoryProvider.get(), settingsConfigurationInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), connectionRepositoryProvider.get(), configurationRepositoryProvider.get(), calnovoLoggerRepositoryProvider.get());
    }

    public static SettingsInteractorFactory create(SettingsModule module,
                                                  javax.inject.Provider<UserDao> authenticationDatabaseRepositoryProvider,
                                                  javax.inject.Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                  javax.inject.Provider<DeviceInfo> appInformationRepositoryProvider,
                                                  javax.inject.Provider<SettingItemsProvider> settingsConfigurationInteractorProvider,
                                                  javax.inject.Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                  javax.inject.Provider<ConnectivityRepository> connectionRepositoryProvider,
                                                  javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider, javax.inject.Provider<LoggerToggle> calnovoLoggerRepositoryProvider) {
      return new SettingsInteractorFactory(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, appInformationRepositoryProvider, settingsConfigurationInteractorProvider, calnovoAnalyticsRepositoryProvider, connectionRepositoryProvider, configurationRepositoryProvider, calnovoLoggerRepositoryProvider);
    }

    /**
     * The module receives the eight values in the same order as they arrive here. The helper adds
     * only the null check, so it can be called directly with ready-made values and skip the
     * providers.
     */
    public static AppSettingsSource provideSettingsInteractor$app_release(SettingsModule instance, UserDao authenticationRepository,
                                                                          UserManagerRepository userManagerRepository, DeviceInfo applicationInformationRepository,
                                                                          SettingItemsProvider settingsConfigurationInteractor,
                                                                          AnalyticsRepository analyticsRepository,
                                                                          ConnectivityRepository connectionRepository,
                                                                          ConfigurationRepository configurationRepository, LoggerToggle sharedPreferencesRepository) {
      // checkNotNull throws a NullPointerException with this message when the module yields null.
      return Preconditions.checkNotNull(instance.provideSettingsInteractor$app_release(authenticationRepository, userManagerRepository, applicationInformationRepository, settingsConfigurationInteractor, analyticsRepository, connectionRepository, configurationRepository, sharedPreferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
