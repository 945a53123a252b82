/*
 * Builds the presenter for IssuesByTitleFragment from a MyLibraryIssuesModule and the parent
 * AppComponent, and sets it on the fragment through ListMembersInjector. initialize first makes a
 * parent-backed analytics provider, then a memoized presenter provider that depends on it. Each
 * inject on one component instance passes the same presenter, so two fragments injected from one
 * component share it. The Builder needs the module and the parent component before build.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.IssuesByTitleFragment;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.ListMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.di.factory.FragmentModule;
import app.di.factory.MyLibraryIssuesModule;
import app.di.factory.MyLibraryIssuesPresenterFactory2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryIssuesFragmentSubcomponent implements MyLibrarySectionComponent {
  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<LibraryView> provideMyLibraryIssuesPresenterProvider;

  private MyLibraryIssuesFragmentSubcomponent(MyLibraryIssuesModule myLibraryIssuesModuleParam,
      AppComponent applicationComponentParam) {
    initialize(myLibraryIssuesModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyLibraryIssuesModule myLibraryIssuesModuleParam,
      final AppComponent applicationComponentParam) {
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    // Must follow the analytics assignment, because the factory reads the field when it is
    // created; swapping the two lines would pass it null.
    this.provideMyLibraryIssuesPresenterProvider = DoubleCheck.provider(MyLibraryIssuesPresenterFactory2.create(myLibraryIssuesModuleParam, calnovoAnalyticsRepositoryProvider));
  }

  @Override
  public void inject(IssuesByTitleFragment fragment) {
    injectMyLibraryIssuesFragment(fragment);
  }

  private IssuesByTitleFragment injectMyLibraryIssuesFragment(IssuesByTitleFragment instance) {
    // The presenter is created on the first get here, not in initialize, and is then reused for
    // every later inject.
    ListMembersInjector.injectInjectedPresenter(instance, provideMyLibraryIssuesPresenterProvider.get());
    return instance;
  }

  /**
   * Forwards each get to the parent without caching, so how long the analytics object lives is
   * decided by the parent.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository instance = applicationComponent.calnovoAnalyticsRepository();
      // A null from the parent fails here with NullPointerException, before it can reach the
      // presenter factory.
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  public static final class Builder {
    private MyLibraryIssuesModule myLibraryIssuesModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder myLibraryIssuesModule(MyLibraryIssuesModule myLibraryIssuesModule) {
      // Rejects null at once, so a missing module at build time means this setter was never
      // called.
      this.myLibraryIssuesModule = Preconditions.checkNotNull(myLibraryIssuesModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyLibrarySectionComponent build() {
      // Only these two inputs are required; each one left unset makes build throw
      // IllegalStateException naming that class.
      Preconditions.checkBuilderRequirement(myLibraryIssuesModule, MyLibraryIssuesModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new MyLibraryIssuesFragmentSubcomponent(myLibraryIssuesModule, applicationComponent);
    }
  }
}
