/*
 * Supplies a SignInDecorator by taking six dependencies from their Providers and passing them to
 * the module's provideCommonSignInInteractor$app_release. An instance is built with the
 * constructor or create. get() resolves the Providers, and the static method makes the module call
 * and does the null check. Each get() resolves every Provider and calls the module again, so
 * whether instances are shared depends entirely on those Providers and the module.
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

public final class CommonSignInInteractorFactory7 implements Factory<SignInDecorator> {
  /**
   * This module builds the decorator. It is stored exactly as given and is dereferenced only
   * inside the static provide method, so a null module surfaces as NullPointerException on the
   * first get().
   */
  private final Auth0Module module;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<SessionTracker> pushNotificationsRepositoryProvider;

  /**
   * The constructor only stores references. A null Provider is not detected until get() calls it.
   */
  public CommonSignInInteractorFactory7(Auth0Module module,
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

  /**
   * Takes the same parameters in the same order as the constructor. Use it where a Factory object
   * is needed instead of a built decorator.
   */
  public static CommonSignInInteractorFactory7 create(Auth0Module module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> pushNotificationsRepositoryProvider) {
    return new CommonSignInInteractorFactory7(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, pushNotificationsRepositoryProvider);
  }

  /**
   * Parameters match the module method in name and order. A null result from the module makes
   * checkNotNull throw NullPointerException carrying the message below, so a non-null decorator is
   * returned or nothing is.
   */
  public static SignInDecorator provideCommonSignInInteractor$app_release(
      Auth0Module module, UserDao authenticationDatabaseRepository,
      UserManagerRepository userManagerRepository,
      LibraryIssueDao newsstandsDatabaseRepository, IssueDownloadManager calnovoSdkInteractor,
      AnalyticsRepository calnovoAnalyticsRepository, SessionTracker pushNotificationsRepository) {
    return Preconditions.checkNotNull(module.provideCommonSignInInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, pushNotificationsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInDecorator get() {
    // Arguments are evaluated left to right, so the UserDao Provider is asked first and the
    // SessionTracker Provider last. An exception from one of them stops the rest from being
    // queried.
    return provideCommonSignInInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), pushNotificationsRepositoryProvider.get());
  }
}
