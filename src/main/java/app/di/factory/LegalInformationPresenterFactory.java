/*
 * Creates a LegalInformationPresenter by drawing an AppNavigator, a ConfigurationRepository, an
 * AnalyticsRepository and a ResourcesRepository from providers and letting LegalInformationModule
 * assemble it. get() gathers the dependencies and calls the static provide method, which wraps the
 * module call in a non-null check. create and the constructor take the same five arguments in the
 * same order.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.navigation.AppNavigator;
import app.settings.mvp.LegalInformationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LegalInformationPresenterFactory implements Factory<LegalInformationPresenter> {
  private final LegalInformationModule module;
  /**
   * Each Provider field is read only in get(); the constructor just stores the references and
   * calls none of them, so building the factory does not build any dependency.
   */
  private final Provider<AppNavigator> navigatorProvider;
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public LegalInformationPresenterFactory(LegalInformationModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  /**
   * The analytics provider is taken as the fourth argument and stored in the field named
   * calnovoAnalyticsRepositoryProvider; the position, not the name, decides which provider it is.
   */
  public static LegalInformationPresenterFactory create(LegalInformationModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new LegalInformationPresenterFactory(module, navigatorProvider,
        configurationRepositoryProvider, analyticsRepositoryProvider,
        resourcesRepositoryProvider);
  }

  public static LegalInformationPresenter provideLegalInformationPresenter(
      LegalInformationModule module, AppNavigator navigator, ConfigurationRepository configurationRepository,
      AnalyticsRepository analyticsRepository, ResourcesRepository resourcesRepository) {
    // If the module returns null, checkNotNull throws NullPointerException with the given message
    // instead of handing a null presenter on.
    return Preconditions.checkNotNull(module.provideLegalInformationPresenter(navigator,
        configurationRepository, analyticsRepository, resourcesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LegalInformationPresenter get() {
    // Arguments are evaluated left to right, so the navigator is fetched first and the resources
    // repository last; a new presenter is requested from the module on each call.
    return provideLegalInformationPresenter(module, navigatorProvider.get(),
        configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(),
        resourcesRepositoryProvider.get());
  }
}
