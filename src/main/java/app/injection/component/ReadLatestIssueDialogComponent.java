/*
 * Assembles the presenter for ReadLatestIssueDialogFragment and injects it through
 * DialogMembersInjector. The Builder gathers a fragment module, a dialog module and the
 * application component; initialize then wires a cached fragment and navigator, the issue download
 * chain and finally the presenter. Application-level objects come through null-rejecting adapters
 * that ask AppComponent on every get(), and module-made objects are wrapped in DoubleCheck so each
 * exists at most once per component.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.ReadLatestIssueDialogModule;
import app.di.factory.ReadLatestIssueDialogPresenterFactory;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.domain.interactor.IssueDownloadManager;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.common.view.IssueNavigator;
import com.calnovo.baseapplication.common.presentation.common.view.dialog.DialogMembersInjector;
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance per dialog scope: each built component caches its own fragment, navigator and
 * presenter.
 */
public final class ReadLatestIssueDialogComponent implements CommonViewComponent {
  private Provider<AppComponentHost> appProvider;

  /**
   * Cached so the navigator and anything else in this component share a single fragment object.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

  /**
   * Typed as IssueNavigator, the presenter interface the dialog receives; being cached, repeated
   * inject calls get the same presenter.
   */
  private Provider<IssueNavigator> provideReadLatestIssueDialogPresenterProvider;

  /**
   * Assignment order follows dependencies: the fragment before the navigator, the user manager
   * before the review controller, the shortcut repository before its presenter, and all three
   * before the download manager.
   */
  private void initialize(final FragmentModule fragmentModuleParam,
      final ReadLatestIssueDialogModule readLatestIssueDialogModuleParam,
      final AppComponent applicationComponentParam) {
    this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    // Takes fragmentProvider, so the navigator is built from the cached fragment on first use.
    this.provideNavigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam, fragmentProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    // Needs the user manager provider assigned on the line before.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, provideLauncherShortcutsRepositoryProvider));
    // Combines the issue repository, review controller and shortcut presenter wired above; a
    // reorder that runs this first would pass null providers.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));
    // Not cached here; each get() goes back to the application component.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Wired last because it needs the navigator, the download manager and the dispatchers; this is
    // the only object the dialog receives directly.
    this.provideReadLatestIssueDialogPresenterProvider = DoubleCheck.provider(ReadLatestIssueDialogPresenterFactory.create(readLatestIssueDialogModuleParam, provideNavigatorProvider, provideCalnovoSdkInteractorProvider, provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(ReadLatestIssueDialogFragment readLatestIssueDialogFragment) {
    injectReadLatestIssueDialogFragment(readLatestIssueDialogFragment);
  }

  private ReadLatestIssueDialogFragment injectReadLatestIssueDialogFragment(
      ReadLatestIssueDialogFragment instance) {
    // The first get() lazily builds the whole chain, fragment and navigator included; later
    // injections reuse the cached presenter.
    DialogMembersInjector.injectPresenter(instance, provideReadLatestIssueDialogPresenterProvider.get());
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reachable only through Builder.build, after all three arguments are checked present.
   */
  private ReadLatestIssueDialogComponent(FragmentModule fragmentModuleParam,
      ReadLatestIssueDialogModule readLatestIssueDialogModuleParam,
      AppComponent applicationComponentParam) {
    initialize(fragmentModuleParam, readLatestIssueDialogModuleParam, applicationComponentParam);

  }

  /**
   * Fields are set in any order by the setters below; build() checks fragmentModule first, so with
   * several missing it reports that one.
   */
  public static final class Builder {
    private ReadLatestIssueDialogModule readLatestIssueDialogModule;

    private FragmentModule fragmentModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first missing type rather than building a component
     * that would fail at injection.
     */
    public CommonViewComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(readLatestIssueDialogModule, ReadLatestIssueDialogModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ReadLatestIssueDialogComponent(fragmentModule, readLatestIssueDialogModule, applicationComponent);
    }

    public Builder readLatestIssueDialogModule(ReadLatestIssueDialogModule readLatestIssueDialogModule) {
      // Null is rejected immediately with a NullPointerException; a repeated call replaces the
      // earlier module.
      this.readLatestIssueDialogModule = Preconditions.checkNotNull(readLatestIssueDialogModule);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Gives the shortcut repository factory the host app; a null from AppComponent.app() becomes a
   * NullPointerException with the message below.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the dispatchers for the presenter, asking the application component on every get().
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

  /**
   * Supplies the issue repository for the download manager at 333; null results are rejected.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the user manager for the review controller at 329; a null from the application
   * component raises NullPointerException.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
