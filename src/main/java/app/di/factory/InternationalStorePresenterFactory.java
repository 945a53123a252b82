/*
 * Builds a CydenexPresenter by pulling six values from their providers and passing them, together
 * with InternationalStoreModule, to the module's provideInternationalStorePresenter$app_release
 * method. The constructor and create only store the module and providers, so nothing is resolved
 * until get(). get() then hands the resolved values to the static method, which forwards them and
 * throws if the module returns null. Because no instance is kept, each get() yields whatever the
 * module returns for a freshly resolved set of dependencies.
 */
package app.di.factory;

import app.domain.interactor.CategoriesInteractor;
import app.domain.interactor.CydenexInteractor;
import app.navigation.AppNavigator;
import app.settings.mvp.CydenexPresenter;
import app.settings.mvp.CydenexView;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds the CydenexPresenter from the module and six dependencies,
 * including the CydenexView it drives.
 */
public final class InternationalStorePresenterFactory implements Factory<CydenexPresenter> {
    /**
     * Owns the provider method that get() ends in. It stays fixed after construction, while the
     * six provider fields feed its arguments.
     */
    private final InternationalStoreModule module;

    /**
     * The view comes from the graph rather than the module, so a CydenexView binding must exist
     * wherever this factory is used.
     */
    private final Provider<CydenexView> viewProvider;

    /**
     * Resolved second in get(), right after the view, and passed as the cydenexInteractor
     * argument.
     */
    private final Provider<CydenexInteractor> newsstandsInteractorProvider;

    private final Provider<AppNavigator> navigatorProvider;

    private final Provider<NewsstandsConverter> newsstandsConverterProvider;

    private final Provider<CategoriesInteractor> categoriesInteractorProvider;

    /**
     * Resolved last in get() and passed as the final module argument, so a failure in any earlier
     * provider means this one is never asked.
     */
    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public InternationalStorePresenterFactory(InternationalStoreModule module,
                                              Provider<CydenexView> viewProvider,
                                              Provider<CydenexInteractor> newsstandsInteractorProvider,
                                              Provider<AppNavigator> navigatorProvider,
                                              Provider<NewsstandsConverter> newsstandsConverterProvider,
                                              Provider<CategoriesInteractor> categoriesInteractorProvider,
                                              Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.newsstandsInteractorProvider = newsstandsInteractorProvider;
        this.navigatorProvider = navigatorProvider;
        this.newsstandsConverterProvider = newsstandsConverterProvider;
        this.categoriesInteractorProvider = categoriesInteractorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    public static InternationalStorePresenterFactory create(InternationalStoreModule module,
                                                            Provider<CydenexView> viewProvider,
                                                            Provider<CydenexInteractor> newsstandsInteractorProvider,
                                                            Provider<AppNavigator> navigatorProvider,
                                                            Provider<NewsstandsConverter> newsstandsConverterProvider,
                                                            Provider<CategoriesInteractor> categoriesInteractorProvider,
                                                            Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new InternationalStorePresenterFactory(module, viewProvider, newsstandsInteractorProvider, navigatorProvider, newsstandsConverterProvider, categoriesInteractorProvider, coroutineDispatchersProvider);
    }

    /**
     * The six dependencies go to the module in the order view, interactor, navigator, converter,
     * categories interactor, dispatchers. A null return becomes a NullPointerException carrying
     * the message below.
     */
    public static CydenexPresenter provideInternationalStorePresenter$app_release(InternationalStoreModule instance,
                                                                                    CydenexView view, CydenexInteractor cydenexInteractor, AppNavigator navigator, NewsstandsConverter newsstandsConverter, CategoriesInteractor categoriesInteractor, CalnovoCoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNull(instance.provideInternationalStorePresenter$app_release(view, cydenexInteractor, navigator, newsstandsConverter, categoriesInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CydenexPresenter get() {
        // Makes six provider calls, evaluated left to right, then one module call per invocation.
        // For example, if the navigator provider throws, the converter, categories and dispatcher
        // providers are skipped.
        return provideInternationalStorePresenter$app_release(module, viewProvider.get(), newsstandsInteractorProvider.get(), navigatorProvider.get(), newsstandsConverterProvider.get(), categoriesInteractorProvider.get(), coroutineDispatchersProvider.get());
    }
}
