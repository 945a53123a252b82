/*
 * Each get() resolves the three dependencies from their providers and hands them to CydenexModule,
 * then checks that the result is not null. The constructor and create() only store the module and
 * the providers, so nothing is resolved before get() runs. Nothing is cached here, so every get()
 * call reaches the module again. RecommendationsInteractorModuleFactory in this package builds the
 * same type from the same three dependency types but through MyLibraryModule3. Which factory a
 * component uses therefore decides which module method produces the interactor.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.RecommendationsInteractor;
import app.recommendations2.RecommendationRepository;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds RecommendationsInteractor through the cydenex module from configuration, recommendation
 * repository and converter.
 */
public final class RecommendationsInteractorFactory implements Factory<RecommendationsInteractor> {
    private final CydenexModule module;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final Provider<RecommendationRepository> recommendationsRepositoryProvider;

    private final Provider<NewsstandsConverter> newsstandsConverterProvider;

    public RecommendationsInteractorFactory(
            CydenexModule module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<RecommendationRepository> recommendationsRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
        this.newsstandsConverterProvider = newsstandsConverterProvider;
    }

    public static RecommendationsInteractorFactory create(
            CydenexModule module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<RecommendationRepository> recommendationsRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        return new RecommendationsInteractorFactory(
                module,
                configurationRepositoryProvider,
                recommendationsRepositoryProvider,
                newsstandsConverterProvider);
    }

    /**
     * Can be called directly with dependencies already in hand. If the module returns null,
     * Preconditions.checkNotNull throws a NullPointerException with the message below, so a null
     * interactor never reaches the caller.
     */
    public static RecommendationsInteractor provideRecommendationsInteractor$app_release(
            CydenexModule instance,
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
        // Java evaluates the arguments left to right, so the configuration is resolved before the
        // recommendation repository and the converter. A provider that throws stops the later ones
        // and skips the module.
        return provideRecommendationsInteractor$app_release(
                module,
                configurationRepositoryProvider.get(),
                recommendationsRepositoryProvider.get(),
                newsstandsConverterProvider.get());
    }
}
