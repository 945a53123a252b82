/*
 * Produces a SignInDecorator for Dagger by delegating to SocialSignInModule with six dependencies:
 * user and library-issue DAOs, the user manager, an issue download manager, analytics and session
 * tracking. The constructor and create() only capture the module and the six providers. get()
 * resolves every provider in parameter order and passes the values to the static provide method.
 * That method calls the module and throws if it returns null, so get() never hands out a null
 * decorator.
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

public final class CommonSignInInteractorFactory6 implements Factory<SignInDecorator> {
  private final SocialSignInModule module;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<SessionTracker> localyticsRepositoryProvider;

  /**
   * Stores references only: no provider is called here and none is checked for null. A missing
   * provider therefore surfaces later, as a NullPointerException from get().
   */
  public CommonSignInInteractorFactory6(SocialSignInModule module,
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

  /**
   * Returns a new factory on each call with the same arguments as the constructor. It adds no
   * checks and no sharing.
   */
  public static CommonSignInInteractorFactory6 create(SocialSignInModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider) {
    return new CommonSignInInteractorFactory6(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider);
  }

  /**
   * Performs the module call directly and can be used without a factory. The six arguments are
   * forwarded unchanged, in the order received, and only the result is tested.
   */
  public static SignInDecorator provideCommonSignInInteractor$app_release(SocialSignInModule instance,
      UserDao authenticationDatabaseRepository, UserManagerRepository userManagerRepository,
      LibraryIssueDao newsstandsDatabaseRepository,
      IssueDownloadManager calnovoSdkInteractor,
      AnalyticsRepository calnovoAnalyticsRepository, SessionTracker localyticsRepository) {
    SignInDecorator provided = instance.provideCommonSignInInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository);
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null. This turns a silent null into an immediate failure when the decorator is requested.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SignInDecorator get() {
    // Each of the six providers is asked once per call, left to right, so a throw from an earlier
    // one stops the rest. Whether the values are new or shared objects depends on how each
    // provider is bound.
    return provideCommonSignInInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get());
  }
}
