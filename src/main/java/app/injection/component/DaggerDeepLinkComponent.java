/*
 * Wires the deep-link screen's object graph. The builder collects an activity-level module, a
 * deep-link module and the application component. initialize turns them into a chain of providers,
 * and inject hands the resulting presenter to a DeepLinkActivity. The activity module supplies the
 * activity and navigator; the application component supplies user, error and coroutine-dispatcher
 * services, which feed the deep-link interactor and then the presenter. Providers wrapped with
 * DoubleCheck hold one instance per component, while the application-level services are asked of
 * AppComponent again on each request.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkNavigator;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkPresenter;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.BranchLinkPresenterFactory;
import app.di.factory.DeepLinkInteractorFactory;
import app.di.factory.DeepLinkModule;
import app.di.factory.NavigatorFactory;
import app.domain.interactor.ErrorReporter;
import app.navigation.AppNavigator;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerDeepLinkComponent implements DeepLinkComponent {
  /**
   * Cached per component by DoubleCheck; only the navigator provider reads it.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ErrorReporter> provideErrorLogRepositoryProvider;

  private Provider<DeepLinkNavigator> provideDeepLinkInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<DeepLinkPresenter> provideBranchLinkPresenterProvider;

  /**
   * Private so a component can only come from the builder, which has already rejected any missing
   * input.
   */
  private DaggerDeepLinkComponent(
      AppContextModule activityModuleParam,
      DeepLinkModule deepLinkModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, deepLinkModuleParam, applicationComponentParam);
  }

  public static DaggerDeepLinkComponentBuilder builder() {
    return new DaggerDeepLinkComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppContextModule activityModuleParam,
      final DeepLinkModule deepLinkModuleParam,
      final AppComponent applicationComponentParam) {
    // Each factory receives the provider object itself at create time, so providers must be
    // assigned in dependency order. activityProvider comes before NavigatorFactory.create, and the
    // interactor comes before the presenter; reordering would hand a null provider to a factory.
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigatorProvider =
        DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activityProvider));
    // These three adapter providers are not cached here. Each get() calls the matching
    // AppComponent method again, so any sharing of those services depends on AppComponent.
    this.userManagerRepositoryProvider =
        new DeepLinkUserManagerRepositoryProvider(applicationComponentParam);
    this.provideErrorLogRepositoryProvider =
        new DeepLinkErrorLogRepositoryProvider(applicationComponentParam);
    this.provideDeepLinkInteractorProvider =
        DoubleCheck.provider(DeepLinkInteractorFactory.create(
            deepLinkModuleParam,
            userManagerRepositoryProvider,
            provideErrorLogRepositoryProvider));
    this.provideCoroutineDispatchersProvider =
        new DeepLinkCoroutineDispatchersProvider(applicationComponentParam);
    // With DoubleCheck, the first get() builds the presenter and every later get() on this
    // component returns that same object, so repeated inject calls share one presenter.
    this.provideBranchLinkPresenterProvider =
        DoubleCheck.provider(BranchLinkPresenterFactory.create(
            deepLinkModuleParam, provideNavigatorProvider, provideDeepLinkInteractorProvider, provideCoroutineDispatchersProvider));
  }

  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    // Pulling the presenter here triggers the whole chain: the activity, navigator, interactor and
    // dispatchers are resolved lazily on this first get(), not in initialize.
    DeepLinkActivityMembersInjector.injectPresenter(instance, provideBranchLinkPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DeepLinkActivity deepLinkActivity) {
    injectDeepLinkActivity(deepLinkActivity);
  }

  public static final class DaggerDeepLinkComponentBuilder {
    private AppContextModule activityModule;

    private DeepLinkModule deepLinkModule;

    private AppComponent applicationComponent;

    private DaggerDeepLinkComponentBuilder() {
    }

    /**
     * All three setters must have been called; checkBuilderRequirement otherwise throws
     * IllegalStateException naming the missing class, so a partly filled builder never yields a
     * component.
     */
    public DeepLinkComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(deepLinkModule, DeepLinkModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerDeepLinkComponent(activityModule, deepLinkModule, applicationComponent);
    }

    /**
     * Null is rejected with a NullPointerException when it is passed in, rather than stored and
     * caught later in build(); calling a setter twice keeps the last value.
     */
    public DaggerDeepLinkComponentBuilder activityModule(AppContextModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      this.activityModule = activityModule;
      return this;
    }

    public DaggerDeepLinkComponentBuilder deepLinkModule(DeepLinkModule deepLinkModule) {
      Preconditions.checkNotNull(deepLinkModule);
      this.deepLinkModule = deepLinkModule;
      return this;
    }

    public DaggerDeepLinkComponentBuilder applicationComponent(AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }

  /**
   * Adapts an AppComponent accessor to the Provider type the factories expect. The null check
   * turns a null from the parent into a NullPointerException with the given message when the value
   * is first needed.
   */
  private static class DeepLinkUserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    DeepLinkUserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for the error reporter, which only the deep-link interactor factory
   * captures.
   */
  private static class DeepLinkErrorLogRepositoryProvider implements Provider<ErrorReporter> {
    private final AppComponent applicationComponent;

    DeepLinkErrorLogRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorReporter get() {
      return Preconditions.checkNotNull(applicationComponent.provideErrorLogRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the presenter factory, and is read from AppComponent on every get().
   */
  private static class DeepLinkCoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    DeepLinkCoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
