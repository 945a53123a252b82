/*
 * Assembles a SignInDecorator from six collaborators: a UserDao, a UserManagerRepository, a
 * LibraryIssueDao, an IssueDownloadManager, an AnalyticsRepository and a SessionTracker. Each is
 * held as a provider and resolved only when get() runs. The static provide method then hands all
 * six to CommonSignInModule and checks that the result is not null. The factory keeps no other
 * state, so every get() resolves the providers again and asks the module for a result afresh.
 */
package app.di.factory;

import app.domain.interactor.IssueDownloadManager;
import app.interactor.auth.SignInDecorator;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.analytics2.AnalyticsRepository;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonSignInInteractorFactory3 implements Factory<SignInDecorator> {
  private final CommonSignInModule module;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  /**
   * Despite the field name, supplies the IssueDownloadManager, which the module receives as its
   * fourth argument.
   */
  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the SessionTracker, the sixth and last argument passed to the module.
   */
  private final Provider<SessionTracker> localyticsRepositoryProvider;

  /**
   * Only stores the providers; a null provider is not checked here and would surface as a
   * NullPointerException at the first get().
   */
  public CommonSignInInteractorFactory3(CommonSignInModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider, Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider, Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider, Provider<SessionTracker> localyticsRepositoryProvider) {
    this.module = module;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
  }

  public static CommonSignInInteractorFactory3 create(
      CommonSignInModule module, Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider, Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider, Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider) {
    return new CommonSignInInteractorFactory3(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider);
  }

  /**
   * The six parameters go to the module in the order declared here; the module, not this class,
   * decides how they are combined.
   */
  public static SignInDecorator provideCommonSignInInteractor$app_release(
      CommonSignInModule module, UserDao authenticationDatabaseRepository,
      UserManagerRepository userManagerRepository, LibraryIssueDao newsstandsDatabaseRepository,
      IssueDownloadManager sdkInteractor, AnalyticsRepository analyticsRepository,
      SessionTracker localyticsRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never hands back null.
    return (SignInDecorator)Preconditions.checkNotNull(
        module.provideCommonSignInInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, newsstandsDatabaseRepository, sdkInteractor, analyticsRepository, localyticsRepository), "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public SignInDecorator get() {
    // Providers are queried left to right in field order, from the UserDao to the SessionTracker;
    // a failure in one leaves the later ones unqueried and the module uncalled.
    return provideCommonSignInInteractor$app_release(
        this.module, this.authenticationDatabaseRepositoryProvider.get(), this.userManagerRepositoryProvider.get(), this.newsstandsDatabaseRepositoryProvider.get(), this.calnovoSdkInteractorProvider.get(), this.calnovoAnalyticsRepositoryProvider.get(), this.localyticsRepositoryProvider.get()
    );
  }
}
