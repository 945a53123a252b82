/*
 * Builds the object graph for a CategoriesFragment and hands the fragment its presenter. The
 * builder collects three required inputs, and the constructor wires every provider once. The
 * catalog API, issue DAO and coroutine dispatchers are fetched from the AppComponent on each
 * request. The mapper, interactor, fragment, navigator and presenter are wrapped in DoubleCheck,
 * so each is created at most once per component instance. Nothing is built until the first inject
 * call pulls the presenter, which in turn pulls the interactor, navigator and dispatchers.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;

import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.FragmentFactory;
import app.di.factory.CategoriesModule;
import app.di.factory.CategoriesMapperFactory;
import app.di.factory.CategoriesInteractorFactory3;
import app.di.factory.CategoriesPresenterFactory;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CategoriesInteractor;
import app.entitlement.repository.CatalogApi;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.navigation.AppNavigator;
import app.categories.view.CategoriesFragment;
import app.categories.view.SecondaryPresenterMembersInjector;
import search.presenter.CategoriesPresenter;
import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

public final class CategoriesFragmentComponent implements StoreInjector {
  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CategoriesMapper> providesCategoriesMapperProvider;

  private Provider<CategoriesInteractor> provideCategoriesInteractorProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Cached presenter provider shared by every inject call, so all fragments injected through one
   * component instance receive the same presenter object.
   */
  private Provider<CategoriesPresenter> provideCategoriesPresenterProvider;

  /**
   * Private so instances come only from Builder.build, which has already rejected missing inputs.
   */
  private CategoriesFragmentComponent(CategoriesModule categoriesModule,
      FragmentModule fragmentModule, AppComponent appComponent) {

    initialize(categoriesModule, fragmentModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CategoriesModule categoriesModule, final FragmentModule fragmentModule,
      final AppComponent appComponent) {
    // Order matters here: each factory keeps the provider objects handed to its create call. Every
    // provider must therefore be assigned before a later line passes it on; moving the interactor
    // assignment above the mapper assignment would give its factory a null field.
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(appComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(appComponent);
    // DoubleCheck memoizes the first result of the wrapped factory behind a lock, so one mapper is
    // built and shared with the interactor.
    this.providesCategoriesMapperProvider = DoubleCheck.provider(CategoriesMapperFactory.create(categoriesModule));
    this.provideCategoriesInteractorProvider = DoubleCheck.provider(CategoriesInteractorFactory3.create(categoriesModule, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, providesCategoriesMapperProvider));
    this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModule));
    // The navigator is built from the cached fragment provider, so it and any other consumer see
    // the same Fragment object.
    this.provideNavigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModule, fragmentProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponent);
    this.provideCategoriesPresenterProvider = DoubleCheck.provider(CategoriesPresenterFactory.create(categoriesModule, provideCategoriesInteractorProvider, provideNavigatorProvider, provideCoroutineDispatchersProvider));
  }

  private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
    // On first use this get triggers the whole chain: the interactor (API, DAO, mapper), the
    // navigator (fragment) and the dispatchers; later calls return the cached presenter.
    SecondaryPresenterMembersInjector.injectInjectedPresenter(instance, provideCategoriesPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    injectCategoriesFragment(categoriesFragment);
  }

  /**
   * Setters reject null at once with a NullPointerException; calling one twice keeps the last
   * value.
   */
  public static final class Builder {
    private CategoriesModule categoriesModule;

    private FragmentModule fragmentModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder categoriesModule(CategoriesModule categoriesModule) {
      this.categoriesModule = checkNotNull(categoriesModule);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first missing input, checked as categories module,
     * fragment module, then application component.
     */
    public StoreInjector build() {
      checkBuilderRequirement(categoriesModule, CategoriesModule.class);
      checkBuilderRequirement(fragmentModule, FragmentModule.class);
      checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new CategoriesFragmentComponent(categoriesModule, fragmentModule, applicationComponent);
    }
  }

  /**
   * Each get calls the AppComponent again and turns a null result into a NullPointerException with
   * the shown message; no caching happens here.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      return checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      return checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
