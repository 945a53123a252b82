/*
 * Supplies a SessionTracker by passing an AppComponentHost and a UserManagerRepository from their
 * providers to ApplicationModule2.provideLocalyticsRepository$app_release. The factory keeps only
 * the module and the two providers. Each get() resolves both providers and then calls the static
 * method, which rejects a null result.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalyticsRepositoryFactory implements Factory<SessionTracker> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public LocalyticsRepositoryFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static LocalyticsRepositoryFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new LocalyticsRepositoryFactory(module, applicationProvider, userManagerRepositoryProvider);
  }

  public static SessionTracker provideLocalyticsRepository$app_release(
      ApplicationModule2 instance, AppComponentHost application,
      UserManagerRepository userManagerRepository) {
    // checkNotNull throws a NullPointerException with the message shown if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideLocalyticsRepository$app_release(application, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionTracker get() {
    // The application host is fetched before the user repository, and the module method runs again
    // on each call because no tracker is kept here.
    return provideLocalyticsRepository$app_release(module, applicationProvider.get(), userManagerRepositoryProvider.get());
  }
}
