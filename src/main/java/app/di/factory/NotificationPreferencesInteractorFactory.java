/*
 * Creates a NotificationPreferencesRepository by passing a UserManagerRepository, a UserApi, an
 * AnalyticsRepository and a ConfigurationRepository to NotificationModule. The providers are
 * stored at construction and resolved in get(). get() delegates to the static provide method, so
 * both entry points share the same null check.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.domain.interactor.NotificationPreferencesRepository;
import app.entitlement.repository.UserApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationPreferencesInteractorFactory implements Factory<NotificationPreferencesRepository> {
  private final NotificationModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Supplies the UserApi, which the module receives as its second argument.
   */
  private final Provider<UserApi> authenticationApiRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Keeps providers rather than instances, so resolution is deferred to get().
   */
  public NotificationPreferencesInteractorFactory(NotificationModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider, Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static NotificationPreferencesInteractorFactory create(
      NotificationModule module, Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new NotificationPreferencesInteractorFactory(module, userManagerRepositoryProvider, authenticationApiRepositoryProvider, analyticsRepositoryProvider, configurationRepositoryProvider);
  }

  /**
   * Callable without a factory instance; forwards its four repositories to the module in parameter
   * order and returns the module's result once it is known not to be null.
   */
  public static NotificationPreferencesRepository provideNotificationPreferencesInteractor(
      NotificationModule module, UserManagerRepository userManagerRepository,
      UserApi authenticationApiRepository, AnalyticsRepository analyticsRepository,
      ConfigurationRepository configurationRepository) {
    // A null from the module becomes a NullPointerException with this message.
    return (NotificationPreferencesRepository)Preconditions.checkNotNull(
        module.provideNotificationPreferencesInteractor(userManagerRepository, authenticationApiRepository, analyticsRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public NotificationPreferencesRepository get() {
    // Queries the user manager, user API, analytics and configuration providers in that order,
    // each once per call.
    return provideNotificationPreferencesInteractor(
        this.module, this.userManagerRepositoryProvider.get(),
        this.authenticationApiRepositoryProvider.get(),
        this.analyticsRepositoryProvider.get(),
        this.configurationRepositoryProvider.get());
  }
}
