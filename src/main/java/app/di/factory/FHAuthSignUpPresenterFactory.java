/*
 * Produces an FHPartialSignInPresenter from FhAuthPresenterModule using an AppNavigator and an
 * AnalyticsRepository. get reads the navigator provider, then the analytics provider, and passes
 * both with the module to the static helper. The helper makes the module call and throws if the
 * module returns null. create and the helper are static, so they can be called without an
 * instance.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.navigation.AppNavigator;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPartialSignInPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FHAuthSignUpPresenterFactory implements Factory<FHPartialSignInPresenter> {
  private final FhAuthPresenterModule module;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public FHAuthSignUpPresenterFactory(FhAuthPresenterModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  @Override
  public FHPartialSignInPresenter get() {
    // No result is stored here, so every get repeats both provider lookups and the module call.
    return provideFHAuthSignUpPresenter$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }

  public static FHAuthSignUpPresenterFactory create(FhAuthPresenterModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new FHAuthSignUpPresenterFactory(module, navigatorProvider, calnovoAnalyticsRepositoryProvider);
  }

  public static FHPartialSignInPresenter provideFHAuthSignUpPresenter$app_release(FhAuthPresenterModule instance,
      AppNavigator navigator, AnalyticsRepository analyticsRepository) {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideFHAuthSignUpPresenter$app_release(navigator, analyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
