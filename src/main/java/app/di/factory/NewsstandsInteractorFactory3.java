/*
 * Produces a CydenexInteractor on each get() by reading one value from each of six providers and
 * passing them, with the stored NewsstandsModule, to the static provide method. That method calls
 * the module and turns a null result into a NullPointerException. create() and the constructor
 * only keep references, so no provider is touched before get(). A caller that already holds all
 * six values can use the static method on its own, and the same null rule applies.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper;

import app.analytics2.AnalyticsRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CydenexInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.CatalogApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the newsstands interactor of the filter-issues screen from NewsstandsModule; nothing is
 * cached here.
 */
public final class NewsstandsInteractorFactory3 implements Factory<CydenexInteractor> {
  private final NewsstandsModule module;
  /**
   * Field names follow repository wording, but the generic types decide what is injected: this one
   * yields a CatalogApi, and the next yields a LibraryIssueDao.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;
  /**
   * Yields an IssueDownloadManager despite the SDK-interactor name; it is passed third to the
   * module.
   */
  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
  private final Provider<UserManagerRepository> userManagerRepositoryProvider;
  private final Provider<LanguageMapper> languageMapperProvider;

  public NewsstandsInteractorFactory3(NewsstandsModule module,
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
   * Equivalent to the constructor; two calls give two factories that share the same module and
   * providers.
   */
  public static NewsstandsInteractorFactory3 create(NewsstandsModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<LanguageMapper> languageMapperProvider) {
    return new NewsstandsInteractorFactory3(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider,
        calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, userManagerRepositoryProvider, languageMapperProvider);
  }

  /**
   * Takes already-resolved values, so calling it directly skips the providers but keeps the
   * non-null check on the module's result.
   */
  public static CydenexInteractor provideNewsstandsInteractor$app_release(NewsstandsModule instance,
      CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository,
      IssueDownloadManager calnovoSdkInteractor, AnalyticsRepository calnovoAnalyticsRepository,
      UserManagerRepository userManagerRepository, LanguageMapper languageMapper) {
    // checkNotNull returns the module's reference unchanged when it is non-null; a null makes it
    // throw NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideNewsstandsInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository,
            calnovoSdkInteractor, calnovoAnalyticsRepository, userManagerRepository, languageMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CydenexInteractor get() {
    // Java evaluates the six get() calls left to right before the module runs; if any provider
    // throws, the later providers are not read and no interactor is built.
    return provideNewsstandsInteractor$app_release(module, newsstandsApiRepositoryProvider.get(),
        newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(),
        calnovoAnalyticsRepositoryProvider.get(), userManagerRepositoryProvider.get(), languageMapperProvider.get());
  }
}
