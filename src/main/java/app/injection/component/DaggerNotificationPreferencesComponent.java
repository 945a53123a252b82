/*
 * Assembles the notification preferences screen. The builder takes a notification module and the
 * application component. initialize links four application-level services into the preferences
 * interactor and then into the presenter, and inject places that presenter into a
 * NotificationPreferencesActivity. The four services are read from AppComponent through small
 * adapter providers on every request, while the interactor and presenter are each built at most
 * once per component through DoubleCheck. No activity-level module feeds this graph. Nothing is
 * resolved until inject makes the first request for the presenter.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.NotificationPreferencesActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.NotificationPreferencesActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.di.factory.AppContextModule;
import app.di.factory.NotificationPreferencesInteractorFactory;
import app.di.factory.NotificationModule;
import app.di.factory.NotificationsPresenterFactory;
import app.domain.interactor.NotificationPreferencesRepository;
import app.entitlement.repository.UserApi;
import app.settings.mvp.EmailPreferencesPresenter;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerNotificationPreferencesComponent implements NotificationPreferencesComponent {
  /**
   * Assigned once in initialize and afterwards only read through the factories that captured them.
   */
  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Holds the one cached interactor for this component; the presenter's factory captures this same
   * DoubleCheck wrapper, so both see one instance.
   */
  private Provider<NotificationPreferencesRepository> provideNotificationPreferencesInteractorProvider;

  private Provider<EmailPreferencesPresenter> providePresenterProvider;

  private DaggerNotificationPreferencesComponent(
      NotificationModule notificationPreferencesModuleParam,
      AppComponent applicationComponentParam) {
    initialize(notificationPreferencesModuleParam, applicationComponentParam);
  }

  public static DaggerNotificationPreferencesComponentBuilder builder() {
    return new DaggerNotificationPreferencesComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final NotificationModule notificationPreferencesModuleParam,
      final AppComponent applicationComponentParam) {
    // The four adapters must exist before the interactor factory captures them; a field still null
    // at that moment would be passed in as null.
    this.userManagerRepositoryProvider = new NotificationPreferencesUserManagerRepositoryProvider(applicationComponentParam);
    this.authenticationBackendRepositoryProvider = new NotificationPreferencesAuthenticationBackendRepositoryProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new NotificationPreferencesAnalyticsRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new NotificationPreferencesConfigurationRepositoryProvider(applicationComponentParam);
    // The factory receives the module plus four providers in the order its create method declares.
    // It only calls them when the interactor is first requested.
    this.provideNotificationPreferencesInteractorProvider = DoubleCheck.provider(NotificationPreferencesInteractorFactory.create(notificationPreferencesModuleParam, userManagerRepositoryProvider, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider));
    // The presenter depends only on the cached interactor, so both are built together on the first
    // get() and reused afterwards.
    this.providePresenterProvider = DoubleCheck.provider(NotificationsPresenterFactory.create(notificationPreferencesModuleParam, provideNotificationPreferencesInteractorProvider));
  }

  private NotificationPreferencesActivity injectNotificationPreferencesActivity(
      NotificationPreferencesActivity instance) {
    // Fetched at inject time, not at construction, so a null from any AppComponent accessor shows
    // up here as the adapter's NullPointerException.
    NotificationPreferencesActivityMembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationPreferencesActivity notificationPreferencesActivity) {
    injectNotificationPreferencesActivity(notificationPreferencesActivity);
  }

  public static final class DaggerNotificationPreferencesComponentBuilder {
    private NotificationModule notificationPreferencesModule;

    private AppComponent applicationComponent;

    private DaggerNotificationPreferencesComponentBuilder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public DaggerNotificationPreferencesComponentBuilder activityModule(
        AppContextModule activityModule) {
      // The argument is still null-checked, so passing null fails even though the value is then
      // discarded and build() does not depend on it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Only the notification module and the application component are required; building without
     * either throws IllegalStateException naming the missing type.
     */
    public NotificationPreferencesComponent build() {
      Preconditions.checkBuilderRequirement(notificationPreferencesModule, NotificationModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerNotificationPreferencesComponent(notificationPreferencesModule, applicationComponent);
    }

    /**
     * Rejects null immediately; the last call before build() wins.
     */
    public DaggerNotificationPreferencesComponentBuilder notificationPreferencesModule(
        NotificationModule notificationPreferencesModule) {
      Preconditions.checkNotNull(notificationPreferencesModule);
      this.notificationPreferencesModule = notificationPreferencesModule;
      return this;
    }

    public DaggerNotificationPreferencesComponentBuilder applicationComponent(
        AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }

  /**
   * Each adapter keeps only the AppComponent reference and asks it again on every get(), so any
   * caching of these services belongs to AppComponent, not to this component.
   */
  private static class NotificationPreferencesUserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    NotificationPreferencesUserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bridges the authenticationBackendRepository accessor to the UserApi type the interactor
   * factory takes; a null result becomes a NullPointerException with the stated message.
   */
  private static class NotificationPreferencesAuthenticationBackendRepositoryProvider implements Provider<UserApi> {
    private final AppComponent applicationComponent;

    NotificationPreferencesAuthenticationBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes the analytics repository through to the interactor factory on demand, with the same
   * null check.
   */
  private static class NotificationPreferencesAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    NotificationPreferencesAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for configuration. With it, all four adapters fail fast on a null
   * instead of passing it into the interactor.
   */
  private static class NotificationPreferencesConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    NotificationPreferencesConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
