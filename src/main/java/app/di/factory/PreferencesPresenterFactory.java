/*
 * Supplies a ReadingPreferencesPresenter to Dagger. It resolves a ReadingPreferencesView, a
 * ReaderSettingsRepository, an AppNavigator and a ResourcesRepository and passes them to
 * PreferencesModule, which builds the presenter. The view arrives through a provider like the
 * other three; PreferencesViewFactory in this package produces that same view type from a
 * PreferencesModule. Each get() resolves all four dependencies again and calls the module again,
 * so this factory keeps no presenter between calls.
 */
package app.di.factory;

import e.i.d.i.config.resources.ResourcesRepository;
import app.domain.interactor.ReaderSettingsRepository;
import app.navigation.AppNavigator;
import app.settings.mvp.ReadingPreferencesPresenter;
import app.settings.mvp.ReadingPreferencesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesPresenterFactory implements Factory<ReadingPreferencesPresenter> {
    private final PreferencesModule module;

    private final Provider<ReadingPreferencesView> viewProvider;

    private final Provider<ReaderSettingsRepository> interactorProvider;

    private final Provider<AppNavigator> navigatorProvider;

    private final Provider<ResourcesRepository> resourcesRepositoryProvider;

    public PreferencesPresenterFactory(
            PreferencesModule module,
            Provider<ReadingPreferencesView> viewProvider,
            Provider<ReaderSettingsRepository> interactorProvider,
            Provider<AppNavigator> navigatorProvider,
            Provider<ResourcesRepository> resourcesRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    }

    public static PreferencesPresenterFactory create(
            PreferencesModule module,
            Provider<ReadingPreferencesView> viewProvider,
            Provider<ReaderSettingsRepository> interactorProvider,
            Provider<AppNavigator> navigatorProvider,
            Provider<ResourcesRepository> resourcesRepositoryProvider) {
        return new PreferencesPresenterFactory(
                module,
                viewProvider,
                interactorProvider,
                navigatorProvider,
                resourcesRepositoryProvider);
    }

    /**
     * A null presenter from the module is rejected with a NullPointerException carrying the
     * message below, so callers of get() never receive null.
     */
    public static ReadingPreferencesPresenter providePreferencesPresenter$app_release(
            PreferencesModule instance,
            ReadingPreferencesView view,
            ReaderSettingsRepository interactor,
            AppNavigator navigator,
            ResourcesRepository resourcesRepository) {
        return Preconditions.checkNotNull(
                instance.providePreferencesPresenter$app_release(
                        view,
                        interactor,
                        navigator,
                        resourcesRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReadingPreferencesPresenter get() {
        // Java evaluates the arguments left to right, so the view is resolved first and the
        // resources repository last. A provider that throws stops the rest, and the module is not
        // called.
        return providePreferencesPresenter$app_release(
                module,
                viewProvider.get(),
                interactorProvider.get(),
                navigatorProvider.get(),
                resourcesRepositoryProvider.get());
    }
}
