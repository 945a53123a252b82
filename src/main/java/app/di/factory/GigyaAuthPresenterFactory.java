/*
 * Supplies a GigyaAuthPresenter that GigyaAuthModule builds from an AppNavigator and an
 * AnalyticsRepository. The factory holds the module and the two providers. get() resolves the
 * navigator first, then the analytics repository, and the static method passes both to the module
 * and rejects a null presenter.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.navigation.AppNavigator;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GigyaAuthPresenterFactory implements Factory<GigyaAuthPresenter> {
    private final GigyaAuthModule module;

    /**
     * Held as a Provider and resolved on each get(), so every presenter built here receives
     * whatever the navigator binding returns at that call.
     */
    private final Provider<AppNavigator> navigatorProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    public GigyaAuthPresenterFactory(GigyaAuthModule module,
                                     Provider<AppNavigator> navigatorProvider,
                                     Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    }

    public static GigyaAuthPresenterFactory create(GigyaAuthModule module,
                                                   Provider<AppNavigator> navigatorProvider,
                                                   Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
        return new GigyaAuthPresenterFactory(module, navigatorProvider, calnovoAnalyticsRepositoryProvider);
    }

    /**
     * Parameter order mirrors the module method: navigator, then analytics. checkNotNull raises a
     * NullPointerException with the message below if the module yields null.
     */
    public static GigyaAuthPresenter provideGigyaAuthPresenter$app_release(GigyaAuthModule instance,
                                                                           AppNavigator navigator, AnalyticsRepository calnovoAnalyticsRepository) {
        return Preconditions.checkNotNull(instance.provideGigyaAuthPresenter$app_release(navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GigyaAuthPresenter get() {
        return provideGigyaAuthPresenter$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
    }
}
