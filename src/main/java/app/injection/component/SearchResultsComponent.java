/*
 * Builds and injects the presenter for a SearchResultsFragment from a SearchModule and an
 * AppComponent. The Builder checks that both were supplied, and the private constructor runs
 * initialize once to link a graph of providers. The search contract comes from the module alone,
 * the interactor from three AppComponent sources (backend, database, configuration), and the
 * presenter from contract, interactor and coroutine dispatchers. Cached providers mean one
 * component instance yields a single presenter for every fragment it injects.
 */
package app.injection.component;

import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.FragmentModule;
import app.di.factory.SearchContractFactory;
import app.di.factory.SearchInteractorFactory3;
import app.di.factory.SearchModule;
import app.di.factory.SearchPresenterFactory;
import app.domain.interactor.SearchInteractor;
import app.entitlement.repository.CatalogApi;
import app.presenter.injection.generic.ListPresenterMembersInjector;
import app.presenter.injection.generic.SearchResultsFragment;
import app.presenter.injection.generic.SearchResultsPresenter;
import app.presenter.injection.generic.SearchResultsView2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultsComponent implements IssueDetailViewComponent {
  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<SearchInteractor> searchInteractorProvider;

  private Provider<SearchResultsView2> searchContractProvider;

  private Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<SearchResultsPresenter> searchPresenterProvider;

  /**
   * Assignment order follows dependencies: the contract and the three adapter providers exist
   * before the interactor factory receives them, and the interactor and dispatchers exist before
   * the presenter factory. A factory created before its input field is set would receive null.
   */
  private void initialize(final SearchModule searchResultsModuleParam,
      final AppComponent applicationComponent) {
    this.searchContractProvider = DoubleCheck.provider(SearchContractFactory.create(searchResultsModuleParam));
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    // Wrapped in DoubleCheck, so the interactor is built on first use and reused afterwards, even
    // though the three adapters it reads from are not cached.
    this.searchInteractorProvider = DoubleCheck.provider(SearchInteractorFactory3.create(searchResultsModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider));
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    this.searchPresenterProvider = DoubleCheck.provider(SearchPresenterFactory.create(searchResultsModuleParam, searchContractProvider, searchInteractorProvider, coroutineDispatchersProvider));
  }

  private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
    // Calling get here is what first builds the presenter and, through it, the contract and
    // interactor; later injections reuse the same presenter.
    ListPresenterMembersInjector.injectPresenter(instance, searchPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchResultsFragment fragment) {
    injectSearchResultsFragment(fragment);
  }

  /**
   * Private; components come only from Builder.build after its checks.
   */
  private SearchResultsComponent(SearchModule searchResultsModuleParam,
      AppComponent applicationComponent) {
    initialize(searchResultsModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SearchModule searchResultsModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder searchResultsModule(SearchModule searchResultsModule) {
      this.searchResultsModule = Preconditions.checkNotNull(searchResultsModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs are required, with no default: a missing SearchModule or AppComponent makes
     * checkBuilderRequirement throw an IllegalStateException naming that class, and no component
     * is created.
     */
    public IssueDetailViewComponent build() {
      Preconditions.checkBuilderRequirement(searchResultsModule, SearchModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new SearchResultsComponent(searchResultsModule, applicationComponent);
    }
  }

  /**
   * Forwards to an AppComponent method each time get is called, without caching. A null result
   * throws a NullPointerException carrying the message shown.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the other adapters; the dispatchers are fetched afresh from AppComponent on
   * each get.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
