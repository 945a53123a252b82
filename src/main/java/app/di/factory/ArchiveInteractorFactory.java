/*
 * Produces an ArchiveSyncer from an ArchiveApi, a LibraryIssueDao, an AnalyticsRepository and a
 * UserManagerRepository, which ApplicationModule2 combines. The constructor and create() only
 * store the providers. The work happens in get(), which resolves every provider and delegates to
 * the static provide method. That method forwards the four objects to the module and turns a null
 * result into a NullPointerException, so a caller of get() either receives an instance or sees the
 * failure at once.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.ArchiveSyncer;
import app.entitlement.repository.ArchiveApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArchiveInteractorFactory implements Factory<ArchiveSyncer> {
    private final ApplicationModule2 module;

    /**
     * Each field keeps a provider rather than a resolved object, so the dependency is looked up at
     * every get() call, not once at construction.
     */
    private final Provider<ArchiveApi> archiveNetworkRepositoryProvider;

    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    public ArchiveInteractorFactory(ApplicationModule2 module,
                                    Provider<ArchiveApi> archiveNetworkRepositoryProvider,
                                    Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
                                    Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                    Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.archiveNetworkRepositoryProvider = archiveNetworkRepositoryProvider;
        this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    /**
     * Same effect as the constructor, offered as a static entry point taking the same five
     * arguments in the same order.
     */
    public static ArchiveInteractorFactory create(ApplicationModule2 module,
                                                 Provider<ArchiveApi> archiveNetworkRepositoryProvider,
                                                 Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
                                                 Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                 Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new ArchiveInteractorFactory(module, archiveNetworkRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, userManagerRepositoryProvider);
    }

    /**
     * Reads no instance state, so it can be called without a factory; the parameters pass straight
     * to the module in the order network API, issue DAO, analytics, user manager.
     */
    public static ArchiveSyncer provideArchiveInteractor$app_release(
            ApplicationModule2 module,
            ArchiveApi networkRepository,
            LibraryIssueDao dbRepository,
            AnalyticsRepository analyticsRepository,
            UserManagerRepository userManagerRepository) {
        // checkNotNull returns its argument unchanged when it is not null; a null from the module
        // raises a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideArchiveInteractor$app_release(networkRepository, dbRepository, analyticsRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArchiveSyncer get() {
        // Resolves the four providers left to right at call time; if any provider throws, the
        // module is never called.
        return provideArchiveInteractor$app_release(this.module, this.archiveNetworkRepositoryProvider.get(), this.newsstandsDatabaseRepositoryProvider.get(), this.calnovoAnalyticsRepositoryProvider.get(), this.userManagerRepositoryProvider.get());
    }
}
