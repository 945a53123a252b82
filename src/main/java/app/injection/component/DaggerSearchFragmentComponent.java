/*
 * Builds the presenter for a SearchFragment from a SearchModule2 and the parent AppComponent. The
 * ConfigurationRepository read from the parent feeds a memoized CategoryVisibility, which feeds a
 * memoized SearchCategoriesPresenter that inject places on the fragment through
 * ScreenPresenterMembersInjector.
 */
package app.injection.component;

import app.di.factory.FragmentModule;
import app.di.factory.SearchInteractorFactory;
import app.di.factory.SearchModule2;
import app.di.factory.SearchPresenterFactory2;
import app.config.model.ConfigurationRepository;
import app.domain.interactor.CategoryVisibility;
import app.presenter.injection.ScreenPresenterMembersInjector;
import app.presenter.injection.SearchFragment;
import search.presenter.SearchCategoriesPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchFragmentComponent implements LibraryItemComponent {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CategoryVisibility> providesSearchInteractorProvider;

  private Provider<SearchCategoriesPresenter> providesPresenterProvider;

  private DaggerSearchFragmentComponent(
      SearchModule2 searchModule, AppComponent applicationComponent) {
    initialize(searchModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the ConfigurationRepository provider is assigned before the CategoryVisibility
   * factory that receives it, and that before the presenter factory, since each create call takes
   * the field's current value.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final SearchModule2 searchModule, final AppComponent applicationComponent) {
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(applicationComponent);
    this.providesSearchInteractorProvider =
        DoubleCheck.provider(
            SearchInteractorFactory.create(
                searchModule, configurationRepositoryProvider));
    this.providesPresenterProvider =
        DoubleCheck.provider(
            SearchPresenterFactory2.create(
                searchModule, providesSearchInteractorProvider));
  }

  /**
   * Because the presenter provider is memoized, every fragment injected by one component instance
   * gets the same SearchCategoriesPresenter.
   */
  @Override
  public void inject(SearchFragment fragment) {
    injectSearchFragment(fragment);
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    ScreenPresenterMembersInjector.injectInjectedPresenter(
        instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchModule2 searchModule;

    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * Only searchModule and applicationComponent are required; a missing one throws
     * IllegalStateException, with searchModule checked first.
     */
    public LibraryItemComponent build() {
      Preconditions.checkBuilderRequirement(searchModule, SearchModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerSearchFragmentComponent(searchModule, applicationComponent);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder searchModule(SearchModule2 searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Calls configurationRepository() on each get() and throws NullPointerException with the message
   * below if the parent returns null.
   */
  private static class ConfigurationRepositoryProvider
      implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(
              applicationComponent.configurationRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
