/*
 * Supplies a SignInDecorator to the dependency graph. The constructor only stores the module and
 * six providers and resolves none of them. Each get() asks every provider for a value, passes the
 * six values to the module's provide method through the static helper, and rejects a null result.
 * Nothing is cached, so every call to get() repeats the whole resolution, and the providers decide
 * whether each value is fresh or shared.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.IssueDownloadManager;
import app.interactor.auth.SignInDecorator;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the SignInDecorator from Auth0Module2. The field names describe older roles, but the
 * Provider types decide what gets injected.
 */
public final class CommonSignInInteractorFactory implements Factory<SignInDecorator> {
  /**
   * The module whose provide method builds the decorator; every get() call uses this one instance.
   */
  private final Auth0Module2 module;

  /**
   * Supplies the UserDao, which is the first value the module receives.
   */
  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<SessionTracker> localyticsRepositoryProvider;

  public CommonSignInInteractorFactory(Auth0Module2 module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider) {
    this.module = module;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
  }

  @Override
  public SignInDecorator get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. If one
    // provider throws, the later ones are not asked and the module is never called.
    return provideCommonSignInInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get());
  }

  /**
   * Static entry point that matches the constructor; it stores the providers without calling any
   * of them.
   */
  public static CommonSignInInteractorFactory create(Auth0Module2 module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider) {
    return new CommonSignInInteractorFactory(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider);
  }

  /**
   * Also callable with ready values, which skips the providers but keeps the same null check.
   */
  public static SignInDecorator provideCommonSignInInteractor$app_release(Auth0Module2 instance,
      UserDao userDao, UserManagerRepository userManagerRepository,
      LibraryIssueDao libraryIssueDao, IssueDownloadManager issueDownloadManager,
      AnalyticsRepository analyticsRepository, SessionTracker sessionTracker) {
    // A null decorator from the module makes checkNotNull throw a NullPointerException with this
    // message instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.provideCommonSignInInteractor$app_release(userDao, userManagerRepository, libraryIssueDao, issueDownloadManager, analyticsRepository, sessionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
