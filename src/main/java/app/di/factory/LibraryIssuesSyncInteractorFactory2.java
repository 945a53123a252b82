/*
 * Produces a LibraryIssuesSyncInteractor from four collaborators, a CatalogApi, a LibraryIssueDao,
 * an IssueRepository2 and a UserManagerRepository, which are handed to LibraryModule. Construction
 * stores only the module and the providers; nothing is resolved until get(), which fetches every
 * dependency and then routes through the static provide method so the null check runs in one
 * place. Each get() call repeats the whole resolution and asks the module again.
 */
package app.di.factory;

import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.entitlement.repository.CatalogApi;
import app.data.dao.LibraryIssueDao;
import app.reader.settings.IssueRepository2;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryIssuesSyncInteractorFactory2 implements Factory<LibraryIssuesSyncInteractor> {
    private final LibraryModule module;
    /**
     * Supplies the CatalogApi argument, the first one passed to the module.
     */
    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;
    /**
     * Supplies the LibraryIssueDao argument, the second one passed to the module.
     */
    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;
    /**
     * Supplies the IssueRepository2 argument, the third one passed to the module.
     */
    private final Provider<IssueRepository2> calnovoSdkRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    public LibraryIssuesSyncInteractorFactory2(LibraryModule module,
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

    /**
     * Same as calling the constructor; create and new are interchangeable and neither resolves any
     * provider.
     */
    public static LibraryIssuesSyncInteractorFactory2 create(LibraryModule module,
                                                             Provider<CatalogApi> newsstandsApiRepositoryProvider,
                                                             Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
                                                             Provider<IssueRepository2> calnovoSdkRepositoryProvider,
                                                             Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new LibraryIssuesSyncInteractorFactory2(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider, userManagerRepositoryProvider);
    }

    /**
     * The $app_release suffix is part of the module method's name, and this call must match it
     * exactly; a null result becomes a NullPointerException with the message below.
     */
    public static LibraryIssuesSyncInteractor provideLibraryIssuesSyncInteractor$app_release(LibraryModule instance, CatalogApi newsstandsApiRepository,
                                                                                        LibraryIssueDao newsstandsDatabaseRepository, IssueRepository2 calnovoSdkRepository,
                                                                                        UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(instance.provideLibraryIssuesSyncInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, calnovoSdkRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LibraryIssuesSyncInteractor get() {
        // Argument order must match the module method's parameter order; resolution runs left to
        // right, so if a later provider throws, the values already fetched are discarded and no
        // interactor is built.
        return provideLibraryIssuesSyncInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkRepositoryProvider.get(), userManagerRepositoryProvider.get());
    }
}
