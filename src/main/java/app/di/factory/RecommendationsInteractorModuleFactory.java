/*
 * Each get() resolves a ConfigurationRepository, a RecommendationRepository and a
 * NewsstandsConverter from their providers and passes them to MyLibraryModule3, whose result must
 * not be null. The constructor and create() only keep references, so resolution is deferred to
 * get(). Every call resolves the dependencies again and calls the module again, with nothing
 * cached here. The module field is final, so this class reads the module it was given and never
 * replaces it.
 */
package app.di.factory;

import app.domain.interactor.RecommendationsInteractor;
import app.config.model.ConfigurationRepository;
import app.recommendations2.RecommendationRepository;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces RecommendationsInteractor like RecommendationsInteractorFactory, but through
 * MyLibraryModule3, so the library binding can differ from the cydenex one.
 */
public final class RecommendationsInteractorModuleFactory
        implements Factory<RecommendationsInteractor> {
    private final MyLibraryModule3 module;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final Provider<RecommendationRepository> recommendationsRepositoryProvider;

    private final Provider<NewsstandsConverter> newsstandsConverterProvider;

    public RecommendationsInteractorModuleFactory(
            MyLibraryModule3 module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<RecommendationRepository> recommendationsRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
        this.newsstandsConverterProvider = newsstandsConverterProvider;
    }

    public static RecommendationsInteractorModuleFactory create(
            MyLibraryModule3 module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<RecommendationRepository> recommendationsRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        return new RecommendationsInteractorModuleFactory(
                module,
                configurationRepositoryProvider,
                recommendationsRepositoryProvider,
                newsstandsConverterProvider);
    }

    /**
     * This method takes a MyLibraryModule3, so it calls that module's method of the same name and
     * not the CydenexModule one used by RecommendationsInteractorFactory. A null from the module
     * throws a NullPointerException with the message below.
     */
    public static RecommendationsInteractor provideRecommendationsInteractor$app_release(
            MyLibraryModule3 instance,
            ConfigurationRepository configurationRepository,
            RecommendationRepository recommendationsRepository,
            NewsstandsConverter newsstandsConverter) {
        return Preconditions.checkNotNull(
                instance.provideRecommendationsInteractor$app_release(
                        configurationRepository,
                        recommendationsRepository,
                        newsstandsConverter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecommendationsInteractor get() {
        // Dependencies are resolved left to right, configuration first. If a provider throws, the
        // remaining ones are skipped and the module is not called.
        return provideRecommendationsInteractor$app_release(
                module,
                configurationRepositoryProvider.get(),
                recommendationsRepositoryProvider.get(),
                newsstandsConverterProvider.get());
    }
}
