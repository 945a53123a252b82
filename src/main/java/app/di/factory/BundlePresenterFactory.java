/*
 * Supplies a BundleShopView to Dagger by handing a navigator and an analytics repository to
 * BundleModule. get() resolves both providers on each call and passes the results to the static
 * helper. The helper throws a NullPointerException with the message shown if the module returns
 * null.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.issue.view.BundleShopView;
import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BundlePresenterFactory implements Factory<BundleShopView> {
  private final BundleModule module;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public BundlePresenterFactory(BundleModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  public static BundlePresenterFactory create(BundleModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new BundlePresenterFactory(module, navigatorProvider, calnovoAnalyticsRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies. The null check is the only
   * step added around the module call.
   */
  public static BundleShopView provideBundlePresenter$app_release(BundleModule module,
      AppNavigator navigator, AnalyticsRepository calnovoAnalyticsRepository) {
    return Preconditions.checkNotNull(module.provideBundlePresenter$app_release(navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BundleShopView get() {
    // The navigator provider runs before the analytics provider because Java evaluates arguments
    // left to right. If the first throws, the second and the module are never reached.
    return provideBundlePresenter$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }
}
