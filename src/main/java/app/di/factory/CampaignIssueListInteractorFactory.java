/*
 * Resolves the catalogue API and the library issue DAO from their providers at each get(), then
 * passes both to the module's provider method.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CampaignIssueListInteractorImpl;
import app.entitlement.repository.CatalogApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds the campaign issue list interactor from CydenexModule; each get()
 * returns whatever the module makes, with no caching here.
 */
public final class CampaignIssueListInteractorFactory implements Factory<CampaignIssueListInteractorImpl> {
  private final CydenexModule module;

  /**
   * The API provider is asked again on every get(), so its own scope decides whether the instance
   * is shared.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  public CampaignIssueListInteractorFactory(CydenexModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
  }

  public static CampaignIssueListInteractorFactory create(CydenexModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider) {
    // create and the constructor are interchangeable; both store the module and providers without
    // resolving anything.
    return new CampaignIssueListInteractorFactory(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider);
  }

  public static CampaignIssueListInteractorImpl provideCampaignIssueListInteractor$app_release(CydenexModule module,
      CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository) {
    // This is static so a caller that already holds both dependencies can build the interactor
    // without the providers; a null from the module throws with the given message.
    return Preconditions.checkNotNull(module.provideCampaignIssueListInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CampaignIssueListInteractorImpl get() {
    // The API provider is asked before the DAO provider, and an exception from either ends the
    // call.
    return provideCampaignIssueListInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
  }
}
