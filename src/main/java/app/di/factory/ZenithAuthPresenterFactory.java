/*
 * Builds a ZenithPresenter through ZenithAuthModule from an AppNavigator and an
 * AnalyticsRepository. get() dereferences both providers and passes the values to the static
 * provide method, which invokes the module and rejects a null result. create() is an alternative
 * to the constructor with the same effect.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.navigation.AppNavigator;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZenithAuthPresenterFactory implements Factory<ZenithPresenter> {
    private final ZenithAuthModule module;

    private final Provider<AppNavigator> navigatorProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    public ZenithAuthPresenterFactory(ZenithAuthModule module,
        Provider<AppNavigator> navigatorProvider,
        Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    }

    @Override
    public ZenithPresenter get() {
        // The navigator is resolved before the analytics repository; if the navigator provider
        // throws, analytics is never requested for that call.
        return provideZenithAuthPresenter$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
    }

    public static ZenithAuthPresenterFactory create(ZenithAuthModule module,
        Provider<AppNavigator> navigatorProvider,
        Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
        return new ZenithAuthPresenterFactory(module, navigatorProvider, calnovoAnalyticsRepositoryProvider);
    }

    public static ZenithPresenter provideZenithAuthPresenter$app_release(ZenithAuthModule instance,
        AppNavigator navigator, AnalyticsRepository calnovoAnalyticsRepository) {
        // A null presenter from the module raises a NullPointerException carrying this message, so
        // injection sites receive a non-null ZenithPresenter.
        return Preconditions.checkNotNull(instance.provideZenithAuthPresenter$app_release(navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
