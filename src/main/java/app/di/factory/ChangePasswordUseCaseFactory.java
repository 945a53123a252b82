/*
 * Builds a PasswordInteractor on demand by resolving a UserApi, a UserDao and an
 * AnalyticsRepository from their providers and handing them to ChangePasswordModule. Nothing is
 * resolved when the factory is created; each get() call resolves all three providers again and
 * calls the module again. get() delegates to the static provide method, which can also be called
 * directly with ready-made dependencies. A null from the module becomes a NullPointerException and
 * is never returned.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.data.dao.UserDao;
import app.domain.interactor.PasswordInteractor;
import app.entitlement.repository.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordUseCaseFactory implements Factory<PasswordInteractor> {
  /**
   * Receiver for every provide call; the factory adds only argument gathering and the null check
   * around the module's own construction logic.
   */
  private final ChangePasswordModule module;

  private final Provider<UserApi> authenticationApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public ChangePasswordUseCaseFactory(ChangePasswordModule module,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  public static ChangePasswordUseCaseFactory create(ChangePasswordModule module,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new ChangePasswordUseCaseFactory(module, authenticationApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider);
  }

  /**
   * Static so a caller that already holds the three dependencies can skip the providers;
   * Preconditions.checkNotNull throws a NullPointerException carrying the message below when the
   * module returns null.
   */
  public static PasswordInteractor provideChangePasswordUseCase$app_release(ChangePasswordModule instance,
      UserApi authenticationApiRepository, UserDao authenticationDatabaseRepository,
      AnalyticsRepository calnovoAnalyticsRepository) {
    return Preconditions.checkNotNull(instance.provideChangePasswordUseCase$app_release(authenticationApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PasswordInteractor get() {
    // Java evaluates arguments left to right, so the UserApi provider runs first; if any provider
    // throws, the providers after it and the module are not called.
    return provideChangePasswordUseCase$app_release(module, authenticationApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }
}
