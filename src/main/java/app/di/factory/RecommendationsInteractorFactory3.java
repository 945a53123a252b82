/*
 * Builds a RecommendationsInteractor via SubscriptionDialogModule from configuration, a
 * recommendation repository and a newsstands converter. The three dependencies stay behind
 * providers until get() runs. At that point they are resolved in argument order and passed
 * straight to the static provide method. That method invokes the module and rejects a null result,
 * so get() and direct callers share one code path.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.RecommendationsInteractor;
import app.recommendations2.RecommendationRepository;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendationsInteractorFactory3 implements Factory<RecommendationsInteractor> {
    private final SubscriptionDialogModule module;

    /**
     * One provider per module parameter; the field order mirrors the parameter order of the module
     * method and of the static method below.
     */
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final Provider<RecommendationRepository> recommendationsRepositoryProvider;

    private final Provider<NewsstandsConverter> newsstandsConverterProvider;

    public RecommendationsInteractorFactory3(SubscriptionDialogModule module,
        Provider<ConfigurationRepository> configurationRepositoryProvider,
        Provider<RecommendationRepository> recommendationsRepositoryProvider,
        Provider<NewsstandsConverter> newsstandsConverterProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
        this.newsstandsConverterProvider = newsstandsConverterProvider;
    }

    @Override
    public RecommendationsInteractor get() {
        // Configuration is resolved first, then recommendations, then the converter; an exception
        // from any provider stops the call before the module sees partial input.
        return provideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get(), newsstandsConverterProvider.get());
    }

    public static RecommendationsInteractorFactory3 create(SubscriptionDialogModule module,
        Provider<ConfigurationRepository> configurationRepositoryProvider,
        Provider<RecommendationRepository> recommendationsRepositoryProvider,
        Provider<NewsstandsConverter> newsstandsConverterProvider) {
        return new RecommendationsInteractorFactory3(module, configurationRepositoryProvider, recommendationsRepositoryProvider, newsstandsConverterProvider);
    }

    public static RecommendationsInteractor provideRecommendationsInteractor$app_release(
        SubscriptionDialogModule instance, ConfigurationRepository configurationRepository,
        RecommendationRepository recommendationsRepository,
        NewsstandsConverter newsstandsConverter) {
        // Only the module's result is null-checked; a null result raises a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
