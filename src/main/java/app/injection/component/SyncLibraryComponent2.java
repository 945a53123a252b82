/*
 * Builds a presenter for SyncLibraryActivity and injects it into the activity, together with a
 * sync library service repository. The Builder gathers three required inputs, and initialize wires
 * cached providers in dependency order. First comes a settings interactor fed by eight adapters
 * backed by AppComponent. Then come the activity and two navigators that both depend on it. Last
 * comes the presenter, which combines the interactor, the navigators and the coroutine
 * dispatchers. Each nested adapter forwards get to one AppComponent method and turns a null result
 * into a NullPointerException.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivityMembersInjector;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import app.data.dao.UserDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.NavigatorFactory;
import app.di.factory.SettingsInteractorFactory2;
import app.di.factory.SettingsModule2;
import app.di.factory.SupportPresenterFactory;
import app.di.factory.ZendeskNavigatorFactory;
import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.context.logging.LoggerToggle;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AppSettingsSource;
import app.domain.interactor.SettingItemsProvider;
import app.help.HelpNavigator;
import app.info.device.DeviceInfo;
import app.navigation.AppNavigator;
import app.settings.mvp.LibraryNavigationPresenter;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncLibraryComponent2 implements SyncLibraryComponent {
  // Kept because inject reads syncLibraryServiceRepository straight from AppComponent on every
  // call, outside any cached provider.
  private final AppComponent applicationComponent;

  // Shared by both navigator providers; DoubleCheck means they receive the same Activity object.
  private Provider<Activity> activityProvider;

  // Cached by DoubleCheck, so this component builds at most one interactor however often its
  // provider is asked.
  private Provider<AppSettingsSource> settingsInteractorProvider;

  private Provider<LibraryNavigationPresenter> presenterProvider;

  // The field is set before initialize runs, although initialize uses the parameter; only the
  // inject path reads the field.
  private SyncLibraryComponent2(AppContextModule activityModule,
      SettingsModule2 syncLibraryModule, AppComponent appComponent) {
    this.applicationComponent = appComponent;
    initialize(activityModule, syncLibraryModule, appComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModule,
      final SettingsModule2 syncLibraryModule, final AppComponent appComponent) {
    // Goes first because it depends only on the module and the AppComponent adapters, not on the
    // activity; each adapter itself caches nothing and asks AppComponent on every get.
    this.settingsInteractorProvider =
        DoubleCheck.provider(SettingsInteractorFactory2.create(syncLibraryModule, new AuthenticationDatabaseRepositoryProvider(appComponent), new UserManagerRepositoryProvider(appComponent), new AppInformationRepositoryProvider(appComponent), new SettingsConfigurationInteractorProvider(appComponent), new CalnovoAnalyticsRepositoryProvider(appComponent), new ConnectivityRepositoryProvider(appComponent), new ConfigurationRepositoryProvider(appComponent), new CalnovoLoggerRepositoryProvider(appComponent)));
    // Must precede the two navigator lines, which read this field; if it were moved below them,
    // they would receive null.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    Provider<AppNavigator> navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    // Built from the same activity provider as the app navigator, so both navigators work with one
    // Activity instance.
    Provider<HelpNavigator> zendeskNavigatorProvider = DoubleCheck.provider(ZendeskNavigatorFactory.create(activityModule, activityProvider));
    // Last step, since it takes the interactor and both navigator providers assigned above; the
    // dispatchers come through an adapter that is not wrapped in DoubleCheck.
    this.presenterProvider =
        DoubleCheck.provider(SupportPresenterFactory.create(syncLibraryModule, settingsInteractorProvider, navigatorProvider, zendeskNavigatorProvider, new CoroutineDispatchersProvider(appComponent)));
  }

  @Override
  public void inject(SyncLibraryActivity activity) {
    injectSyncLibraryActivity(activity);
  }

  // The presenter is set first, so if AppComponent returns null for syncLibraryServiceRepository,
  // checkNotNull throws after the activity already holds its presenter.
  private SyncLibraryActivity injectSyncLibraryActivity(SyncLibraryActivity instance) {
    SyncLibraryActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    SyncLibraryActivityMembersInjector.injectSyncLibraryServiceRepository(instance, Preconditions.checkNotNull(applicationComponent.syncLibraryServiceRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Each setter rejects null with a NullPointerException and overwrites any earlier value; build
  // then checks that all three were set.
  public static final class Builder {
    private SettingsModule2 syncLibraryModule;

    private AppContextModule activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder syncLibraryModule(SettingsModule2 syncLibraryModule) {
      this.syncLibraryModule = Preconditions.checkNotNull(syncLibraryModule);
      return this;
    }

    public Builder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first unset input, checked in the order activity,
     * settings, application; each call yields a fresh component whose cached objects are not
     * shared with earlier ones.
     */
    public SyncLibraryComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(syncLibraryModule, SettingsModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new SyncLibraryComponent2(activityModule, syncLibraryModule, applicationComponent);
    }
  }

  // Supplies the interactor's UserDao input from authenticationDatabaseRepository, calling
  // AppComponent on every get and leaving any caching to the consumer.
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies UserManagerRepository; a null from AppComponent becomes a NullPointerException
  // carrying the message below.
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the DeviceInfo returned by provideAppInformationRepository to the settings
  // interactor.
  private static class AppInformationRepositoryProvider implements Provider<DeviceInfo> {
    private final AppComponent applicationComponent;

    AppInformationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(applicationComponent.provideAppInformationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the SettingItemsProvider returned by settingsConfigurationInteractor to the settings
  // interactor.
  private static class SettingsConfigurationInteractorProvider implements Provider<SettingItemsProvider> {
    private final AppComponent applicationComponent;

    SettingsConfigurationInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SettingItemsProvider get() {
      return Preconditions.checkNotNull(applicationComponent.settingsConfigurationInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same role as the analytics adapter in IssueMoreInfoComponent2, but here its value feeds the
  // settings interactor.
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies ConnectivityRepository to the settings interactor, failing on a null result like the
  // other adapters.
  private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
    private final AppComponent applicationComponent;

    ConnectivityRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityRepository get() {
      return Preconditions.checkNotNull(applicationComponent.connectivityRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies ConfigurationRepository to the settings interactor.
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the LoggerToggle from provideCalnovoLoggerRepository, the last of the interactor's
  // eight inputs.
  private static class CalnovoLoggerRepositoryProvider implements Provider<LoggerToggle> {
    private final AppComponent applicationComponent;

    CalnovoLoggerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LoggerToggle get() {
      return Preconditions.checkNotNull(applicationComponent.provideCalnovoLoggerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // The only adapter passed to the presenter factory rather than the interactor; each get asks
  // AppComponent again for the dispatchers.
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
