/*
 * On each get() it resolves five providers and passes the instances, in the order user manager,
 * configuration, user API, analytics, content owner migration, to SdkDatabaseModule's
 * provideGuestUserMigrationInteractor$app_release. The call goes through the static helper of the
 * same name. That helper wraps the module call in a null check, so a null from the module surfaces
 * as a NullPointerException at construction. No built interactor is kept, and each get() reaches
 * the module again.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.entitlement.repository.UserApi;
import app.user.repository.UserManagerRepository;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that supplies a GuestEntitlementsInteractor, although its name refers to guest
 * user migration and it lives on SdkDatabaseModule. It combines user manager, configuration, user
 * API, analytics and content owner migration dependencies.
 */
public final class GuestUserMigrationInteractorFactory implements Factory<GuestEntitlementsInteractor> {
  /**
   * Receiver of the provide call; only its provideGuestUserMigrationInteractor$app_release method
   * is used.
   */
  private final SdkDatabaseModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Supplies the UserApi, which the module gets as its authenticationApiRepository argument.
   */
  private final Provider<UserApi> authenticationApiRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * Supplies the ContentOwnerMigrationRepository, which is passed last to the module.
   */
  private final Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider;

  public GuestUserMigrationInteractorFactory(SdkDatabaseModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider) {
    // Each provider is stored unread, and none is resolved until get() is called.
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.contentOwnerMigrationRepositoryProvider = contentOwnerMigrationRepositoryProvider;
  }

  @Override
  public GuestEntitlementsInteractor get() {
    // The static helper's signature fixes the argument order. All five types differ, so a
    // misordered call fails to compile.
    return provideGuestUserMigrationInteractor$app_release(module, userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), authenticationApiRepositoryProvider.get(), analyticsRepositoryProvider.get(), contentOwnerMigrationRepositoryProvider.get());
  }

  public static GuestUserMigrationInteractorFactory create(SdkDatabaseModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider) {
    // Mirrors the constructor argument for argument.
    return new GuestUserMigrationInteractorFactory(module, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationApiRepositoryProvider, analyticsRepositoryProvider, contentOwnerMigrationRepositoryProvider);
  }

  public static GuestEntitlementsInteractor provideGuestUserMigrationInteractor$app_release(
      SdkDatabaseModule instance, UserManagerRepository userManagerRepository,
      ConfigurationRepository configurationRepository, UserApi authenticationApiRepository,
      AnalyticsRepository analyticsRepository,
      ContentOwnerMigrationRepository contentOwnerMigrationRepository) {
    // A null from the module raises a NullPointerException with this message rather than handing
    // null to dependents.
    return Preconditions.checkNotNull(instance.provideGuestUserMigrationInteractor$app_release(userManagerRepository, configurationRepository, authenticationApiRepository, analyticsRepository, contentOwnerMigrationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
