/*
 * Wires the onboarding screen's dependencies and injects them into an OnboardingActivity. The
 * builder collects four required parts, and build() passes them to the private constructor.
 * initialize() then turns them into provider fields. The repository providers call
 * RepositoryProvider on every request, while the presenter, view model, navigator and analytics
 * providers are wrapped in Dagger's DoubleCheck, so each value is created on first demand and
 * reused for the component's lifetime. inject() pulls the three activity dependencies from those
 * fields.
 */
package e.i.f.onboarding.inject;

import app.analytics2.AnalyticsRepository;

import app.base.common.ScreenMarker;

import app.config.model.ConfigurationRepository;

import app.navigation.AppNavigator;

import app.user.repository.UserManagerRepository;

import com.calnovo.onboarding.presentation.view.activity.OnboardingActivity;

import com.calnovo.onboarding.presentation.view.activity.OnboardingActivityInjector;

import di.RepositoryProvider;


import e.i.a.c.di.AnalyticsProvider;

import e.i.d.i.config.resources.ResourcesRepository;

import com.shared.onboarding.presentation.model.mapper.OnboardingDataPresenter;

import e.i.f.onboarding.module.OnboardingModule;

import e.i.f.onboarding.module.SessionPresenterFactory;

import e.i.f.onboarding.module.SettingsModuleFactory;

import e.i.f.onboarding.module.ViewModelFactory;

import e.i.f.onboarding.presenter.OnboardingPresenter;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerOnboardingComponent implements OnboardingInjector {
  /**
   * Provider fields are written only by initialize() during construction and read by inject().
   * Because build() rejects missing parts, initialize() always receives non-null inputs.
   */
  private javax.inject.Provider<AnalyticsRepository> trackerProvider;

  private javax.inject.Provider<ResourcesRepository> resourcesProvider;

  private javax.inject.Provider<ConfigurationRepository> configurationProvider;

  private javax.inject.Provider<UserManagerRepository> userManagerProvider;

  private javax.inject.Provider<OnboardingDataPresenter> presenterProvider;

  private javax.inject.Provider<OnboardingPresenter> viewModelProvider;

  private javax.inject.Provider<AppNavigator> settingsProvider;

  /**
   * Private, so construction goes only through builder().build(), which has already checked all
   * four parts.
   */
  private DaggerOnboardingComponent(
      OnboardingModule onboardingModuleParam,
      AnalyticsProvider applicationComponentParam,
      ScreenMarker networkComponentParam,
      RepositoryProvider repositoryComponentParam) {

    initialize(
        onboardingModuleParam,
        applicationComponentParam,
        networkComponentParam,
        repositoryComponentParam);
  }

  public static OnboardingComponentBuilder builder() {
    return new OnboardingComponentBuilder();
  }

  private void initialize(
      OnboardingModule onboardingModuleParam,
      AnalyticsProvider applicationComponentParam,
      ScreenMarker networkComponentParam,
      RepositoryProvider repositoryComponentParam) {

    // Depends only on the module, so its position in this sequence is free. The caching wrapper
    // makes every inject() receive the same OnboardingDataPresenter.
    presenterProvider =
        DoubleCheck.provider(SessionPresenterFactory.create(onboardingModuleParam));
    // These three adapters must be assigned before ViewModelFactory.create below, which captures
    // the field values at that moment. Moved after it, the factory would hold null providers and
    // fail on its first get().
    this.userManagerProvider =
        new UserManagerRepositoryProvider(repositoryComponentParam);
    this.configurationProvider =
        new ConfigurationRepositoryProvider(repositoryComponentParam);
    this.resourcesProvider =
        new ResourcesRepositoryProvider(repositoryComponentParam);
    // The method reference binds applicationComponentParam now, and DoubleCheck defers
    // createAnalyticsRepository until first demand and then reuses its result.
    this.trackerProvider =
        DoubleCheck.provider(
            applicationComponentParam::createAnalyticsRepository);
    // The view model is cached, so its uncached repository providers are asked only when the first
    // OnboardingPresenter is built.
    this.viewModelProvider =
        DoubleCheck.provider(
            ViewModelFactory.create(
                onboardingModuleParam,
                userManagerProvider,
                configurationProvider,
                resourcesProvider,
                trackerProvider));
    this.settingsProvider =
        DoubleCheck.provider(SettingsModuleFactory.create(onboardingModuleParam));
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    injectMembers(onboardingActivity);
  }

  /**
   * Injects the mapper, then the interactor, then the navigator. The interactor's first get()
   * triggers the repository lookups and the creation of the analytics repository. A second
   * activity injected by the same component gets the same three objects.
   */
  private OnboardingActivity injectMembers(OnboardingActivity instance) {
    OnboardingActivityInjector.injectMapper(
        instance, presenterProvider.get());
    OnboardingActivityInjector.injectInteractor(
        instance, viewModelProvider.get());
    OnboardingActivityInjector.injectNavigator(
        instance, settingsProvider.get());
    return instance;
  }

  /**
   * Adapts a RepositoryProvider component method to a Provider. Nothing is cached, so each get()
   * calls through again, and a null result becomes a NullPointerException with the
   * component-method message; the two adapters below work the same way.
   */
  private static class ConfigurationRepositoryProvider
      implements javax.inject.Provider<ConfigurationRepository> {
    private final RepositoryProvider repositoryProvider;

    ConfigurationRepositoryProvider(RepositoryProvider repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(
          repositoryProvider.provideConfigurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesRepositoryProvider
      implements javax.inject.Provider<ResourcesRepository> {
    private final RepositoryProvider repositoryProvider;

    ResourcesRepositoryProvider(RepositoryProvider repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(
          repositoryProvider.provideResourcesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserManagerRepositoryProvider
      implements javax.inject.Provider<UserManagerRepository> {
    private final RepositoryProvider repositoryProvider;

    UserManagerRepositoryProvider(RepositoryProvider repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(
          repositoryProvider.provideUserManagerRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Setters reject null immediately with NullPointerException and return the builder for chaining.
   * Calling a setter twice keeps the last value.
   */
  public static final class OnboardingComponentBuilder {
    private OnboardingModule onboardingModule;

    private AnalyticsProvider applicationComponent;

    private ScreenMarker networkComponent;

    private RepositoryProvider repositoryComponent;

    private OnboardingComponentBuilder() {}

    public OnboardingComponentBuilder onboardingModule(OnboardingModule onboardingModuleParam) {
      this.onboardingModule = Preconditions.checkNotNull(onboardingModuleParam);
      return this;
    }

    public OnboardingComponentBuilder applicationComponent(
        AnalyticsProvider applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public OnboardingComponentBuilder networkComponent(ScreenMarker networkComponentParam) {
      this.networkComponent = Preconditions.checkNotNull(networkComponentParam);
      return this;
    }

    public OnboardingComponentBuilder repositoryComponent(
        RepositoryProvider repositoryComponentParam) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponentParam);
      return this;
    }

    /**
     * All four parts must be set, and they are checked in this order. The first missing one ends
     * the build with IllegalStateException; for example, omitting only repositoryComponent gives
     * the RepositoryProvider canonical name followed by "must be set".
     */
    public OnboardingInjector build() {
      if (onboardingModule == null) {
        throw new IllegalStateException(OnboardingModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            AnalyticsProvider.class.getCanonicalName() + " must be set");
      }
      if (networkComponent == null) {
        throw new IllegalStateException(ScreenMarker.class.getCanonicalName() + " must be set");
      }
      if (repositoryComponent == null) {
        throw new IllegalStateException(
            RepositoryProvider.class.getCanonicalName() + " must be set");
      }
      // Each build() yields a new component with its own caches, so objects are shared only among
      // activities injected through the same component.
      return new DaggerOnboardingComponent(
          onboardingModule, applicationComponent, networkComponent, repositoryComponent);
    }
  }
}
