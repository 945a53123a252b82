/*
 * Supplies a SignInDecorator by asking SignInTypeModule to assemble it from six dependencies: user
 * and library-issue storage, the user manager, the issue download manager, analytics and the
 * session tracker. The factory stores only a Provider for each. On get() it resolves all six and
 * passes the instances through the static provide method, which rejects null. Nothing built is
 * kept between calls, so every get() reaches the module again.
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
 * The type parameter is SignInDecorator, so this factory serves requests for a SignInDecorator.
 */
public final class CommonSignInInteractorFactory2 implements Factory<SignInDecorator> {
  private final SignInTypeModule module;

  /**
   * Supplies the UserDao, which the module receives as its first dependency argument.
   */
  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  /**
   * Supplies the IssueDownloadManager, which is passed fourth to the module.
   */
  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the SessionTracker, which is passed last to the module.
   */
  private final Provider<SessionTracker> pushNotificationsRepositoryProvider;

  public CommonSignInInteractorFactory2(SignInTypeModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> pushNotificationsRepositoryProvider) {
    this.module = module;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
  }

  @Override
  public SignInDecorator get() {
    // The argument order must follow the static method's signature. All six types differ, so a
    // mismatch fails to compile rather than miswiring a dependency.
    return provideCommonSignInInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), pushNotificationsRepositoryProvider.get());
  }

  public static CommonSignInInteractorFactory2 create(SignInTypeModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> pushNotificationsRepositoryProvider) {
    return new CommonSignInInteractorFactory2(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, pushNotificationsRepositoryProvider);
  }

  /**
   * Lets code that already holds the six instances build the decorator without going through
   * providers.
   */
  public static SignInDecorator provideCommonSignInInteractor$app_release(SignInTypeModule instance,
      UserDao userStorageLocalDataSource, UserManagerRepository userManagerRepository,
      LibraryIssueDao librarianLocalDataSource, IssueDownloadManager issueDownloadManager,
      AnalyticsRepository analyticsRepository, SessionTracker sessionTracker) {
    // A null from the module method raises a NullPointerException with this message, so callers of
    // get() never receive a null decorator.
    return Preconditions.checkNotNull(instance.provideCommonSignInInteractor$app_release(userStorageLocalDataSource, userManagerRepository, librarianLocalDataSource, issueDownloadManager, analyticsRepository, sessionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
