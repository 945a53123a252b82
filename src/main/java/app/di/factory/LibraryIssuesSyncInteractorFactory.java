/*
 * Supplies a LibraryIssuesSyncInteractor to Dagger from four dependencies, a CatalogApi, a
 * LibraryIssueDao, an IssueRepository2 and a UserManagerRepository, which MyLibraryModule4
 * combines into the interactor. The constructor and create() only record the module and the four
 * providers. Each get() resolves all four afresh and calls the module again, keeping nothing
 * between calls. The static provide method is where the module is called and where a null result
 * is rejected.
 */
package app.di.factory;

import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.data.dao.LibraryIssueDao;
import app.user.repository.UserManagerRepository;
import app.reader.settings.IssueRepository2;
import app.entitlement.repository.CatalogApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryIssuesSyncInteractorFactory
        implements Factory<LibraryIssuesSyncInteractor> {
    private final MyLibraryModule4 module;

    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

    private final Provider<IssueRepository2> calnovoSdkRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Arguments are stored as given, with no null checks. A null module or provider only fails
     * once get() first runs.
     */
    public LibraryIssuesSyncInteractorFactory(
            MyLibraryModule4 module,
            Provider<CatalogApi> newsstandsApiRepositoryProvider,
            Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
            Provider<IssueRepository2> calnovoSdkRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
        this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
        this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static LibraryIssuesSyncInteractorFactory create(
            MyLibraryModule4 module,
            Provider<CatalogApi> newsstandsApiRepositoryProvider,
            Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
            Provider<IssueRepository2> calnovoSdkRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new LibraryIssuesSyncInteractorFactory(
                module,
                newsstandsApiRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                calnovoSdkRepositoryProvider,
                userManagerRepositoryProvider);
    }

    /**
     * The arguments are passed through to the module by position, so the parameter order must
     * match the module method. The four types are all different, so swapping two of them would not
     * compile. A null from the module throws a NullPointerException with the message below.
     */
    public static LibraryIssuesSyncInteractor provideLibraryIssuesSyncInteractor$app_release(
            MyLibraryModule4 instance,
            CatalogApi newsstandsApiRepository,
            LibraryIssueDao newsstandsDatabaseRepository,
            IssueRepository2 calnovoSdkRepository,
            UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(
                instance.provideLibraryIssuesSyncInteractor$app_release(
                        newsstandsApiRepository,
                        newsstandsDatabaseRepository,
                        calnovoSdkRepository,
                        userManagerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LibraryIssuesSyncInteractor get() {
        // The four providers are asked left to right in field order, so the API repository is
        // resolved first and the user manager last. If any provider throws, the ones after it are
        // not asked and the module is never reached.
        return provideLibraryIssuesSyncInteractor$app_release(
                module,
                newsstandsApiRepositoryProvider.get(),
                newsstandsDatabaseRepositoryProvider.get(),
                calnovoSdkRepositoryProvider.get(),
                userManagerRepositoryProvider.get());
    }
}
