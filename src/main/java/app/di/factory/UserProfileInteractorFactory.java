/*
 * Supplies a UserProfileInteractor to Dagger by asking UserProfileModule to build one from ten
 * dependencies. They cover user data, analytics and session tracking, social login, recent
 * searches, configuration, issue downloads, the library-issue DAO and a ShortcutPresenter. The
 * factory only holds the module and the ten providers until get() is called. get() resolves every
 * provider once, in field order, and passes the results through the static provide method. That
 * method invokes the module and throws a NullPointerException on a null result; each get() repeats
 * this whole sequence and keeps no interactor.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.UserProfileInteractor;
import app.domain.interactor.SocialLoginInteractor;
import app.search.history.RecentSearch;
import app.session.SessionTracker;
import app.shortcut.presenter.ShortcutPresenter;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserProfileInteractorFactory implements Factory<UserProfileInteractor> {
  private final UserProfileModule module;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<SessionTracker> localyticsRepositoryProvider;

  /**
   * Provides a SocialLoginInteractor, an interactor passed as input to the one being built. It is
   * the fifth value resolved in get().
   */
  private final Provider<SocialLoginInteractor> socialLoginInteractorProvider;

  /**
   * Provider of RecentSearch, sixth in the module's parameter list.
   */
  private final Provider<RecentSearch> recentSearchRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  /**
   * Holds a provider of ShortcutPresenter, used here as an input to the interactor. It is the last
   * provider resolved in get().
   */
  private final Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;

  /**
   * Nothing is resolved or checked here; the module and ten providers are stored as given.
   */
  public UserProfileInteractorFactory(UserProfileModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider,
      Provider<SocialLoginInteractor> socialLoginInteractorProvider,
      Provider<RecentSearch> recentSearchRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ShortcutPresenter> launcherShortcutsInteractorProvider) {
    this.module = module;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
    this.socialLoginInteractorProvider = socialLoginInteractorProvider;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
  }

  /**
   * Returns a new factory per call, with the same argument order as the constructor.
   */
  public static UserProfileInteractorFactory create(UserProfileModule module,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider,
      Provider<SocialLoginInteractor> socialLoginInteractorProvider,
      Provider<RecentSearch> recentSearchRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<ShortcutPresenter> launcherShortcutsInteractorProvider) {
    return new UserProfileInteractorFactory(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider, socialLoginInteractorProvider, recentSearchRepositoryProvider, configurationRepositoryProvider, calnovoSdkInteractorProvider, newsstandsDatabaseRepositoryProvider, launcherShortcutsInteractorProvider);
  }

  /**
   * Forwards the ten values positionally, in the order received, to the module. It can be used
   * with ready-made objects when no providers are at hand.
   */
  public static UserProfileInteractor provideUserProfileInteractor$app_release(UserProfileModule instance,
      UserDao authenticationDatabaseRepository, UserManagerRepository userManagerRepository,
      AnalyticsRepository calnovoAnalyticsRepository, SessionTracker localyticsRepository,
      SocialLoginInteractor socialLoginInteractor, RecentSearch recentSearchRepository,
      ConfigurationRepository configurationRepository, IssueDownloadManager calnovoSdkInteractor,
      LibraryIssueDao newsstandsDatabaseRepository,
      ShortcutPresenter launcherShortcutsInteractor) {
    UserProfileInteractor provided = instance.provideUserProfileInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, calnovoAnalyticsRepository, localyticsRepository, socialLoginInteractor, recentSearchRepository, configurationRepository, calnovoSdkInteractor, newsstandsDatabaseRepository, launcherShortcutsInteractor);
    // Only the module's result is checked; null arguments go to the module unexamined.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public UserProfileInteractor get() {
    // If one provider throws, such as the RecentSearch one, the providers after it are never
    // called and the module is not invoked. Those are the configuration, download manager,
    // library-issue DAO and shortcut presenter providers.
    return provideUserProfileInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get(), socialLoginInteractorProvider.get(), recentSearchRepositoryProvider.get(), configurationRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), launcherShortcutsInteractorProvider.get());
  }
}
