/*
 * Builds and injects the presenter for a ForbiddenDownloadDialogFragment from a FragmentModule, an
 * optional ForbiddenDownloadModule and an AppComponent. The Builder collects these and the private
 * constructor runs initialize once. initialize links a graph of providers: four small adapters
 * that forward to AppComponent methods, and factories wrapped by DoubleCheck, each fed the
 * providers built before it. inject then pulls the presenter from the top of that graph and sets
 * it on the fragment. Because the wrapped providers cache their object, every fragment injected
 * through one component instance gets the same presenter and the same collaborators behind it.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.ForbiddenDownloadModule;
import app.di.factory.ForbiddenDownloadPresenterFactory;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.domain.interactor.IssueDownloadManager;
import app.issue.view.PreferencesView;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueCarouselViewMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForbiddenDownloadComponent implements IssueCustomViewComponent {
  private Provider<Fragment> fragmentProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ReviewFlowController> playStoreReviewInteractorProvider;

  private Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;

  private Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private Provider<AppNavigator> navigatorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<PreferencesView> forbiddenDownloadPresenterProvider;

  /**
   * Factories are handed provider objects, not values, so every provider a factory takes must
   * already be assigned when that factory is created; moving a line above one it depends on would
   * pass a null field in. Nothing is built here: each DoubleCheck wrapper creates its object on
   * the first get and returns that same object on every later call, while the unwrapped adapters
   * ask AppComponent again on each get.
   */
  private void initialize(final FragmentModule fragmentModuleParam,
      final ForbiddenDownloadModule forbiddenDownloadModuleParam,
      final AppComponent applicationComponent) {
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    this.playStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponent);
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, launcherShortcutsRepositoryProvider));
    // This interactor combines three providers: the app-level repository, the review controller
    // and the shortcut presenter. The last two are themselves cached chains built from the
    // fragment module above.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, playStoreReviewInteractorProvider, launcherShortcutsInteractorProvider));
    // The fragment and navigator are cached per component, so the navigator is bound to whatever
    // fragment the module supplies on first use.
    this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    this.navigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam, fragmentProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // The presenter is the top of the graph; its first get triggers creation of the interactor,
    // navigator and their own dependencies in one pass.
    this.forbiddenDownloadPresenterProvider = DoubleCheck.provider(ForbiddenDownloadPresenterFactory.create(forbiddenDownloadModuleParam, calnovoSdkInteractorProvider, navigatorProvider, provideCoroutineDispatchersProvider));
  }

  private ForbiddenDownloadDialogFragment injectForbiddenDownloadDialogFragment(
      ForbiddenDownloadDialogFragment instance) {
    // The presenter provider is cached, so injecting several fragments through the same component
    // hands each of them one shared presenter instance.
    IssueCarouselViewMembersInjector.injectPresenter(instance, forbiddenDownloadPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ForbiddenDownloadDialogFragment fragment) {
    injectForbiddenDownloadDialogFragment(fragment);
  }

  /**
   * Private, so a component is only obtained through Builder.build, which has already checked the
   * required inputs.
   */
  private ForbiddenDownloadComponent(FragmentModule fragmentModuleParam,
      ForbiddenDownloadModule forbiddenDownloadModuleParam, AppComponent applicationComponent) {
    initialize(fragmentModuleParam, forbiddenDownloadModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ForbiddenDownloadModule forbiddenDownloadModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException right here, so a null argument fails at the
     * setter rather than later in build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder forbiddenDownloadModule(ForbiddenDownloadModule forbiddenDownloadModule) {
      this.forbiddenDownloadModule = Preconditions.checkNotNull(forbiddenDownloadModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * fragmentModule and applicationComponent are required: checkBuilderRequirement throws an
     * IllegalStateException naming the missing class if a setter was never called.
     * forbiddenDownloadModule is optional and falls back to a fresh instance from its no-argument
     * constructor.
     */
    public IssueCustomViewComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      if (forbiddenDownloadModule == null) {this.forbiddenDownloadModule = new ForbiddenDownloadModule();}
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ForbiddenDownloadComponent(fragmentModule, forbiddenDownloadModule, applicationComponent);
    }
  }

  /**
   * Adapts one AppComponent method to the Provider interface that the factories expect. It keeps
   * no cache, so each get calls AppComponent again, and a null result throws a
   * NullPointerException with the given message.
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
