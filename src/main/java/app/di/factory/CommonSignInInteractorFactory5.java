/*
 * Builds a SignInDecorator from six collaborators by passing them to UserProfileModule: the user
 * and library-issue DAOs, the user manager repository, the issue download manager, analytics and
 * the session tracker. The constructor or create stores the module with one provider for each
 * collaborator. get() resolves all six in declaration order and hands them to the static provide
 * method. That method calls the module and turns a null result into a NullPointerException, so
 * callers of get() never receive null.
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

public final class CommonSignInInteractorFactory5 implements Factory<SignInDecorator> {
  private final UserProfileModule module;

  /**
   * The provider names describe roles, but the types decide what is bound: this one yields a
   * UserDao, cydenexDatabaseRepositoryProvider a LibraryIssueDao, calnovoSdkInteractorProvider an
   * IssueDownloadManager and localyticsRepositoryProvider a SessionTracker.
   */
  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> usermanagerRepositoryProvider;

  private final Provider<LibraryIssueDao> cydenexDatabaseRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<SessionTracker> localyticsRepositoryProvider;

  public CommonSignInInteractorFactory5(UserProfileModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> usermanagerRepositoryProvider,
      Provider<LibraryIssueDao> cydenexDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider) {
    this.module = module;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.usermanagerRepositoryProvider = usermanagerRepositoryProvider;
    this.cydenexDatabaseRepositoryProvider = cydenexDatabaseRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
  }

  @Override
  public SignInDecorator get() {
    // Every call resolves all six providers again, in the order the module method declares its
    // parameters. If any provider throws, the module is never called and the exception reaches the
    // caller of get().
    return provideCommonSignInInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), usermanagerRepositoryProvider.get(), cydenexDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get());
  }

  public static CommonSignInInteractorFactory5 create(UserProfileModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> usermanagerRepositoryProvider,
      Provider<LibraryIssueDao> cydenexDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider) {
    return new CommonSignInInteractorFactory5(module, authenticationDatabaseRepositoryProvider, usermanagerRepositoryProvider, cydenexDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider);
  }

  /**
   * Static so that the same module call and null check can be made with dependencies already
   * resolved, without building a factory or any providers.
   */
  public static SignInDecorator provideCommonSignInInteractor$app_release(UserProfileModule instance,
      UserDao authenticationDatabaseRepository,
      UserManagerRepository usermanagerRepository,
      LibraryIssueDao cydenexDatabaseRepository, IssueDownloadManager calnovoSdkInteractor,
      AnalyticsRepository calnovoAnalyticsRepository, SessionTracker localyticsRepository) {
    return Preconditions.checkNotNull(instance.provideCommonSignInInteractor$app_release(authenticationDatabaseRepository, usermanagerRepository, cydenexDatabaseRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
