/*
 * Wires the settings screen's object graph: it turns a FragmentModule, a SettingsModule and a
 * parent AppComponent into providers, then injects a SettingsPresenter into a SettingsFragment.
 * Objects built from the two modules are wrapped so each is created at most once per component
 * instance, while repositories are fetched from the parent component on every request. A caller
 * gets the builder, supplies all three inputs, calls build, then calls inject. Construction only
 * links providers together; real objects are first created when inject asks for the presenter.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.context.logging.LoggerToggle;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.UserDao;
import app.di.factory.EmptyModule;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.MetadataMapperFactory;
import app.di.factory.SdkDatabaseModule;
import app.di.factory.SettingsInteractorFactory;
import app.di.factory.SettingsModule;
import app.di.factory.SettingsPresenterFactory;
import app.di.factory.SignInViewFactory;
import app.di.factory.ZendeskNavigatorFactory2;
import app.domain.interactor.AppSettingsSource;
import app.domain.interactor.SettingItemsProvider;
import app.help.HelpNavigator;
import app.info.device.DeviceInfo;
import app.navigation.AppNavigator;
import app.reader.injection.InjectedPresenterMembersInjector;
import app.reader.injection.SettingsFragment;
import app.settings.mvp.SettingsPresenter;
import app.settings.mvp.SettingsView;
import app.user.repository.UserManagerRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Handed out as ArticleComponent by the builder; every provider field is filled once in initialize
 * and not reassigned afterwards.
 */
public final class DaggerSettingsComponent implements ArticleComponent {
  private Provider<Fragment> fragmentProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<SettingsView> provideViewProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<DeviceInfo> provideAppInformationRepositoryProvider;

  private Provider<SettingItemsProvider> settingsConfigurationInteractorProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<LoggerToggle> provideCalnovoLoggerRepositoryProvider;

  private Provider<AppSettingsSource> provideSettingsInteractorProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<HelpNavigator> provideZendeskNavigatorProvider;

  private Provider<DeviceMetadataMapper> provideMetadataMapperProvider;

  /**
   * Scoped: the first get builds the presenter and its whole dependency chain, and later gets on
   * this component return that same instance.
   */
  private Provider<SettingsPresenter> provideSettingsPresenterKProvider;

  /**
   * Private, so instances come only through SettingsComponentBuilder.build, which has already
   * rejected missing inputs.
   */
  private DaggerSettingsComponent(FragmentModule fragmentModuleParam,
      SettingsModule settingsModuleParam, AppComponent applicationComponentParam) {
    initialize(fragmentModuleParam, settingsModuleParam, applicationComponentParam);
  }

  public static SettingsComponentBuilder builder() {
    return new SettingsComponentBuilder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      SettingsModule settingsModuleParam, final AppComponent applicationComponentParam) {
    // DoubleCheck.provider memoizes, so the factory runs at most once per component even if get is
    // called from several threads.
    this.provideViewProvider =
        DoubleCheck.provider(SignInViewFactory.create(settingsModuleParam));
    // These wrappers add no caching: each get calls the parent component again, so whether the
    // object is shared is decided there.
    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider =
        new UserManagerRepositoryProvider(applicationComponentParam);
    this.provideAppInformationRepositoryProvider =
        new AppInformationRepositoryProvider(applicationComponentParam);
    this.settingsConfigurationInteractorProvider =
        new SettingsConfigurationInteractorProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider =
        new AnalyticsRepositoryProvider(applicationComponentParam);
    this.connectivityRepositoryProvider =
        new ConnectivityRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(applicationComponentParam);
    this.provideCalnovoLoggerRepositoryProvider =
        new LoggerRepositoryProvider(applicationComponentParam);
    // Must come after the eight providers it receives, because the factory captures the field
    // values at this moment; moving it earlier would hand it null providers.
    this.provideSettingsInteractorProvider =
        DoubleCheck.provider(SettingsInteractorFactory.create(settingsModuleParam,
        authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider,
        provideAppInformationRepositoryProvider, settingsConfigurationInteractorProvider,
        calnovoAnalyticsRepositoryProvider, connectivityRepositoryProvider,
        configurationRepositoryProvider, provideCalnovoLoggerRepositoryProvider));
    // Assigned before both navigators, which take it as an argument, so they share this one
    // memoized fragment.
    this.fragmentProvider =
        DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    this.provideNavigatorProvider =
        DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam,
        fragmentProvider));
    this.provideZendeskNavigatorProvider =
        DoubleCheck.provider(ZendeskNavigatorFactory2.create(fragmentModuleParam, fragmentProvider));
    this.provideMetadataMapperProvider =
        DoubleCheck.provider(MetadataMapperFactory.create(settingsModuleParam));
    this.provideCoroutineDispatchersProvider =
        new CoroutineDispatchersProvider(applicationComponentParam);
    // Last in the sequence because it consumes providers from the earlier blocks, including the
    // dispatchers assigned just above. The analytics provider is the same object the interactor
    // received, but being unscoped, each get still asks the parent again.
    this.provideSettingsPresenterKProvider = DoubleCheck.provider(SettingsPresenterFactory
        .create(settingsModuleParam, provideViewProvider, provideSettingsInteractorProvider,
        provideNavigatorProvider, provideZendeskNavigatorProvider,
        calnovoAnalyticsRepositoryProvider, provideMetadataMapperProvider,
        provideCoroutineDispatchersProvider));
  }

  /**
   * The get call creates the presenter on the first injection; a second fragment injected through
   * the same component receives the identical presenter rather than a new one.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    InjectedPresenterMembersInjector
        .injectInjectedPresenter(instance, provideSettingsPresenterKProvider.get());
    return instance;
  }

  /**
   * Implements the ArticleComponent method; the fragment is changed in place, so the helper's
   * return value is not needed here.
   */
  @Override
  public void inject(SettingsFragment view) {
    injectSettingsFragment(view);
  }

  /**
   * Collects the three required inputs; each setter rejects null at once and returns this for
   * chaining.
   */
  public static final class SettingsComponentBuilder {
    private AppComponent applicationComponent;

    private FragmentModule fragmentModule;

    private SettingsModule settingsModule;

    private SettingsComponentBuilder() {
    }

    /**
     * Each requirement check throws IllegalStateException naming the missing class if its setter
     * was never called, so build fails before any provider is wired.
     */
    public ArticleComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(settingsModule, SettingsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerSettingsComponent(fragmentModule, settingsModule, applicationComponent);
    }

    /**
     * The argument is null-checked and then discarded; nothing in initialize reads it, so calling
     * this changes nothing but the null check.
     */
    @Deprecated
    public SettingsComponentBuilder appInformationModule(EmptyModule appInformationModule) {
      Preconditions.checkNotNull(appInformationModule);
      return this;
    }

    /**
     * Same as above: only the null check has an effect, and the module is not stored.
     */
    @Deprecated
    public SettingsComponentBuilder guestUserMigrationModule(
        SdkDatabaseModule guestUserMigrationModule) {
      Preconditions.checkNotNull(guestUserMigrationModule);
      return this;
    }

    /**
     * Calling a setter twice keeps only the last value.
     */
    public SettingsComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public SettingsComponentBuilder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * Supplies the parent whose accessors back every unscoped repository provider below.
     */
    public SettingsComponentBuilder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent accessor to Provider; get queries the parent each time and turns a null
   * result into a NullPointerException with the given message.
   */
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

  /**
   * Same adapter pattern, for the settings item provider fed into the settings interactor.
   */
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

  /**
   * Delegates to provideCalnovoLoggerRepository on every call; null throws.
   */
  private static class LoggerRepositoryProvider implements Provider<LoggerToggle> {
    private final AppComponent applicationComponent;

    LoggerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LoggerToggle get() {
      return Preconditions.checkNotNull(applicationComponent.provideCalnovoLoggerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Re-queries the parent on every get; a null configuration repository fails at that get, not at
   * build time.
   */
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

  /**
   * Consumed only by the settings interactor factory; the null check happens lazily, when the
   * interactor is first built.
   */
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

  /**
   * Supplies the UserDao through the parent's authenticationDatabaseRepository accessor; the field
   * using it is named after that accessor, not the type.
   */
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

  /**
   * Delivers DeviceInfo from the parent's provideAppInformationRepository accessor, again without
   * caching.
   */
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

  /**
   * Used only by the presenter factory, so the parent's dispatchers are first requested when the
   * presenter is built.
   */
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

  /**
   * One instance of this wrapper is shared by the interactor and presenter factories; each of
   * their get calls reaches the parent separately.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
