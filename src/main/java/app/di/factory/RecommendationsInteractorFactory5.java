/*
 * Builds the RecommendationsInteractor for Dagger from app configuration, a recommendation
 * repository and a NewsstandsConverter via the module's provision method. The three providers are
 * resolved in that order on each get() call, and the static method turns a null module result into
 * a NullPointerException.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.RecommendationsInteractor;
import app.recommendations2.RecommendationRepository;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendationsInteractorFactory5 implements Factory<RecommendationsInteractor> {
    private final StorefrontModule module;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    /**
     * Holds a RecommendationRepository provider under a recommendations-repository name. Its value
     * is the second argument to the module.
     */
    private final Provider<RecommendationRepository> recommendationsRepositoryProvider;

    /**
     * The NewsstandsConverter type also feeds NewsstandsInteractorFactory2. Whether both receive
     * one instance depends on the provider, not on this class.
     */
    private final Provider<NewsstandsConverter> newsstandsConverterProvider;

    public RecommendationsInteractorFactory5(StorefrontModule module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<RecommendationRepository> recommendationsRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
        this.newsstandsConverterProvider = newsstandsConverterProvider;
    }

    public static RecommendationsInteractorFactory5 create(StorefrontModule module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<RecommendationRepository> recommendationsRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        return new RecommendationsInteractorFactory5(module, configurationRepositoryProvider,
                recommendationsRepositoryProvider, newsstandsConverterProvider);
    }

    /**
     * Static, so it can be invoked with resolved values and no factory. It and get() share the
     * same null check.
     */
    public static RecommendationsInteractor provideRecommendationsInteractor$app_release(
            StorefrontModule instance, ConfigurationRepository configurationRepository,
            RecommendationRepository recommendationRepository,
            NewsstandsConverter newsstandsConverter) {
        return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository,
                recommendationRepository, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecommendationsInteractor get() {
        // The order of the three get() calls must match the module's parameter order:
        // configuration, repository, converter.
        return provideRecommendationsInteractor$app_release(module,
                configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get(),
                newsstandsConverterProvider.get());
    }
}
