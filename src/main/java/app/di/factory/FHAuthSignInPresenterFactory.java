/*
 * Supplies an FHPresenter from FhAuthPresenterModule, feeding it an AppNavigator, a
 * ConfigurationRepository and an AnalyticsRepository. get() resolves the three stored providers
 * and passes the values to the static helper, which calls the module and refuses a null presenter.
 * No presenter is kept, so each get() asks the module again.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.navigation.AppNavigator;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FHAuthSignInPresenterFactory implements Factory<FHPresenter> {
  private final FhAuthPresenterModule module;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public FHAuthSignInPresenterFactory(FhAuthPresenterModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  @Override
  public FHPresenter get() {
    // The navigator, configuration and analytics providers are resolved in that order. An
    // exception from any of them aborts before the module is reached.
    return provideFHAuthSignInPresenter$app_release(module, navigatorProvider.get(), configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }

  /**
   * Returns a fresh factory on each call; the providers are stored, not resolved.
   */
  public static FHAuthSignInPresenterFactory create(FhAuthPresenterModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new FHAuthSignInPresenterFactory(module, navigatorProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider);
  }

  public static FHPresenter provideFHAuthSignInPresenter$app_release(FhAuthPresenterModule module,
      AppNavigator navigator, ConfigurationRepository configurationRepository,
      AnalyticsRepository calnovoAnalyticsRepository) {
    // The module's result goes through checkNotNull, which throws NullPointerException with the
    // message below instead of returning null.
    return Preconditions.checkNotNull(module.provideFHAuthSignInPresenter$app_release(navigator, configurationRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
