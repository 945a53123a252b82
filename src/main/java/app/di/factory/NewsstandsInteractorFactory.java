/*
 * Assembles a CydenexInteractor of the app.domain.interactor package out of six dependencies: a
 * CatalogApi, a LibraryIssueDao, an IssueDownloadManager, an AnalyticsRepository, a
 * UserManagerRepository and a LanguageMapper. The factory keeps InternationalStoreModule plus one
 * provider per dependency. get() draws one value from each provider, in declaration order, and
 * passes them to the static provideNewsstandsInteractor$app_release, which delegates to the module
 * and refuses a null result. Nothing is cached here, so each get() call goes back to every
 * provider and to the module.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.CydenexInteractor;
import app.entitlement.repository.CatalogApi;
import app.data.dao.LibraryIssueDao;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsstandsInteractorFactory implements Factory<CydenexInteractor> {
    private final InternationalStoreModule module;
    /**
     * Supplies the CatalogApi, passed first to the module.
     */
    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;
    /**
     * Supplies the LibraryIssueDao, passed second to the module.
     */
    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;
    /**
     * Supplies the IssueDownloadManager, passed third to the module.
     */
    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;
    /**
     * Supplies the AnalyticsRepository, passed fourth to the module.
     */
    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    /**
     * Supplies the LanguageMapper, the last module argument.
     */
    private final Provider<LanguageMapper> languageMapperProvider;

    public NewsstandsInteractorFactory(InternationalStoreModule module,
                                       Provider<CatalogApi> newsstandsApiRepositoryProvider,
                                       Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
                                       Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
                                       Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                       Provider<UserManagerRepository> userManagerRepositoryProvider,
                                       Provider<LanguageMapper> languageMapperProvider) {
        this.module = module;
        this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
        this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.languageMapperProvider = languageMapperProvider;
    }

    /**
     * Builds a factory without resolving anything; each provider is first queried on get().
     */
    public static NewsstandsInteractorFactory create(InternationalStoreModule module,
                                                     Provider<CatalogApi> newsstandsApiRepositoryProvider,
                                                     Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
                                                     Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
                                                     Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                     Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                     Provider<LanguageMapper> languageMapperProvider) {
        return new NewsstandsInteractorFactory(module, newsstandsApiRepositoryProvider,
            newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider,
            userManagerRepositoryProvider, languageMapperProvider);
    }

    /**
     * Can be called directly with ready dependencies; a null from the module becomes a
     * NullPointerException with the message below, so callers never receive null.
     */
    public static CydenexInteractor provideNewsstandsInteractor$app_release(InternationalStoreModule instance, CatalogApi newsstandsApiRepository,
                                                                              LibraryIssueDao newsstandsDatabaseRepository,
                                                                              IssueDownloadManager calnovoSdkInteractor,
                                                                              AnalyticsRepository calnovoAnalyticsRepository,
                                                                              UserManagerRepository userManagerRepository,
                                                                              LanguageMapper languageMapper) {
        return Preconditions.checkNotNull(
            instance.provideNewsstandsInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository,
                    calnovoSdkInteractor, calnovoAnalyticsRepository, userManagerRepository, languageMapper),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CydenexInteractor get() {
        // The six providers are queried left to right before the module runs; if, for example, the
        // third provider throws, the remaining three are not queried and no interactor is built.
        return provideNewsstandsInteractor$app_release(module, newsstandsApiRepositoryProvider.get(),
            newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(),
            calnovoAnalyticsRepositoryProvider.get(), userManagerRepositoryProvider.get(),
            languageMapperProvider.get());
    }
}
