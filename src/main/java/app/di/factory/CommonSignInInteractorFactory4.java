/*
 * Assembles a SignInDecorator through AuthenticationModule2 from six collaborators: user storage,
 * user management, library issues, issue downloads, analytics and session tracking. Each
 * dependency is held as a Provider, so nothing is resolved when the factory is created. Resolution
 * happens inside get(), once per dependency per call. The static provide method does the actual
 * construction and null check, and get() is a thin adapter that feeds it provider results. Because
 * the factory keeps no instance, each get() call asks the module again.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.IssueDownloadManager;
import app.interactor.auth.SignInDecorator;
import app.analytics2.AnalyticsRepository;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonSignInInteractorFactory4 implements Factory<SignInDecorator> {
    private final AuthenticationModule2 module;

    /**
     * Each provider field maps one-to-one onto a parameter of the module method. Adding a
     * dependency means adding a field, a constructor parameter, a create() parameter and a
     * static-method parameter, all in matching positions.
     */
    private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private final Provider<SessionTracker> localyticsRepositoryProvider;

    public CommonSignInInteractorFactory4(AuthenticationModule2 module,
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
        // The six providers are called in field order, left to right; if any throws, the remaining
        // ones are skipped and the module is not invoked.
        return provideCommonSignInInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get());
    }

    public static CommonSignInInteractorFactory4 create(AuthenticationModule2 module,
        Provider<UserDao> authenticationDatabaseRepositoryProvider,
        Provider<UserManagerRepository> userManagerRepositoryProvider,
        Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
        Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
        Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
        Provider<SessionTracker> localyticsRepositoryProvider) {
        return new CommonSignInInteractorFactory4(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider);
    }

    /**
     * Usable without a factory instance by code that already holds resolved dependencies; get()
     * delegates here, so both paths produce the same result for the same inputs.
     */
    public static SignInDecorator provideCommonSignInInteractor$app_release(
        AuthenticationModule2 instance, UserDao authenticationDatabaseRepository,
        UserManagerRepository userManagerRepository,
        LibraryIssueDao newsstandsDatabaseRepository, IssueDownloadManager calnovoSdkInteractor,
        AnalyticsRepository calnovoAnalyticsRepository, SessionTracker localyticsRepository) {
        // The module's return value is checked before it is returned; a null becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCommonSignInInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
