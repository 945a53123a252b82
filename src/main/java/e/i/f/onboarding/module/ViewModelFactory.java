/*
 * Builds an OnboardingPresenter from an OnboardingModule and four providers. Each get() reads the
 * user-manager, configuration, resources and analytics providers in that order. It then passes the
 * values to the static proxy, which calls provideOnboardingPresenter and turns a null result into
 * a NullPointerException. The factory caches neither the presenter nor its inputs, so repeated
 * calls repeat every lookup. The constructor and create() store their arguments without null
 * checks.
 */
package e.i.f.onboarding.module;

import app.analytics2.AnalyticsRepository;

import app.config.model.ConfigurationRepository;

import app.user.repository.UserManagerRepository;

import e.i.d.i.config.resources.ResourcesRepository;

import e.i.f.onboarding.presenter.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactory implements Factory<OnboardingPresenter> {
  private final OnboardingModule module;

  private final javax.inject.Provider<UserManagerRepository> userManagerProvider;

  private final javax.inject.Provider<ConfigurationRepository> configurationProvider;

  private final javax.inject.Provider<ResourcesRepository> resourcesProvider;

  private final javax.inject.Provider<AnalyticsRepository> trackerProvider;

  public ViewModelFactory(
      OnboardingModule module,
      javax.inject.Provider<UserManagerRepository> userManagerProvider,
      javax.inject.Provider<ConfigurationRepository> configurationProvider,
      javax.inject.Provider<ResourcesRepository> resourcesProvider,
      javax.inject.Provider<AnalyticsRepository> trackerProvider) {

    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.configurationProvider = configurationProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // If any provider throws, the later providers are not called and the module is never reached.
    // A null provider field shows up here as a NullPointerException.
    return proxyProvideOnboardingPresenter(
        module,
        userManagerProvider.get(),
        configurationProvider.get(),
        resourcesProvider.get(),
        trackerProvider.get());
  }

  public static ViewModelFactory create(
      OnboardingModule module,
      javax.inject.Provider<UserManagerRepository> userManagerProvider,
      javax.inject.Provider<ConfigurationRepository> configurationProvider,
      javax.inject.Provider<ResourcesRepository> resourcesProvider,
      javax.inject.Provider<AnalyticsRepository> trackerProvider) {

    return new ViewModelFactory(
        module, userManagerProvider, configurationProvider, resourcesProvider, trackerProvider);
  }

  /**
   * Static, so a caller already holding the module and the four values can build a presenter
   * without a factory or providers.
   */
  public static OnboardingPresenter proxyProvideOnboardingPresenter(
      OnboardingModule instance,
      UserManagerRepository userManagerRepository,
      ConfigurationRepository configurationRepository,
      ResourcesRepository resourcesRepository,
      AnalyticsRepository postingAnalytics) {

    return Preconditions.checkNotNull(
        instance.provideOnboardingPresenter(
            userManagerRepository, configurationRepository, resourcesRepository, postingAnalytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
