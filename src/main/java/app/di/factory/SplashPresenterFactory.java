/*
 * Produces a SplashPresenter for injection by handing SplashModule a SplashView, an
 * OnboardingStatus, an AppNavigator, an OnboardingNavigator and a CalnovoCoroutineDispatchers.
 * Only providers are stored, so the view and the other inputs are fetched when get is called, not
 * when the factory is created. Each get resolves all five in parameter order and the static helper
 * calls the module, rejecting a null result.
 */
package app.di.factory;

import app.domain.interactor.OnboardingStatus;
import app.navigation.AppNavigator;
import app.onboarding.navigation.OnboardingNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.splash.presenter.SplashPresenter;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final SplashModule module;

    /**
     * Resolved per get call, so the view passed on is whatever this provider yields at that point.
     */
    private final Provider<SplashView> viewProvider;

    /**
     * Declared type is OnboardingStatus; it becomes the module's second argument.
     */
    private final Provider<OnboardingStatus> splashInteractorProvider;

    private final Provider<AppNavigator> appNavProvider;

    private final Provider<OnboardingNavigator> onboardingNavProvider;

    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public SplashPresenterFactory(SplashModule module,
                                  Provider<SplashView> viewProvider,
                                  Provider<OnboardingStatus> splashInteractorProvider,
                                  Provider<AppNavigator> appNavProvider,
                                  Provider<OnboardingNavigator> onboardingNavProvider,
                                  Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.splashInteractorProvider = splashInteractorProvider;
        this.appNavProvider = appNavProvider;
        this.onboardingNavProvider = onboardingNavProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    public static SplashPresenterFactory create(SplashModule module,
                                                Provider<SplashView> viewProvider,
                                                Provider<OnboardingStatus> splashInteractorProvider,
                                                Provider<AppNavigator> appNavProvider,
                                                Provider<OnboardingNavigator> onboardingNavProvider,
                                                Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new SplashPresenterFactory(module, viewProvider, splashInteractorProvider, appNavProvider, onboardingNavProvider, coroutineDispatchersProvider);
    }

    /**
     * Takes resolved values instead of providers; a null from the module is reported as a
     * NullPointerException carrying the message below.
     */
    public static SplashPresenter provideSplashPresenter$app_release(SplashModule instance,
                                                                     SplashView view, OnboardingStatus splashInteractor, AppNavigator appNav, OnboardingNavigator onboardingNav, CalnovoCoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNull(instance.provideSplashPresenter$app_release(view, splashInteractor, appNav, onboardingNav, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SplashPresenter get() {
        // Java evaluates these left to right, view first and dispatchers last; if one provider
        // throws, later providers are not called and no presenter is built.
        return provideSplashPresenter$app_release(module, viewProvider.get(), splashInteractorProvider.get(), appNavProvider.get(), onboardingNavProvider.get(), coroutineDispatchersProvider.get());
    }
}
