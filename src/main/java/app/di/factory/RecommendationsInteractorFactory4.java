/*
 * Creates a RecommendationsInteractor on each get(): configuration, recommendation repository and
 * converter are taken from their providers in that order, then MyLibraryModule2 builds the
 * interactor. The static provide method is the only place the module is called, and it turns a
 * null result into a NullPointerException. Neither the constructor nor create() resolves anything,
 * so provider failures appear only when get() runs.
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
 * Creates a RecommendationsInteractor from configuration, a recommendation repository and a
 * newsstands converter, via MyLibraryModule2.
 */
public final class RecommendationsInteractorFactory4 implements Factory<RecommendationsInteractor> {
  private final MyLibraryModule2 module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Yields the RecommendationRepository, passed to the module second.
   */
  private final Provider<RecommendationRepository> recommendationsRepositoryProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  /**
   * Keeps the arguments unchanged and unchecked; a null provider fails only when get() calls it.
   */
  public RecommendationsInteractorFactory4(MyLibraryModule2 module,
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
    // If the configuration provider throws, neither the repository nor the converter provider is
    // called.
    return provideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get(), newsstandsConverterProvider.get());
  }

  public static RecommendationsInteractorFactory4 create(MyLibraryModule2 module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<RecommendationRepository> recommendationsRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    return new RecommendationsInteractorFactory4(module, configurationRepositoryProvider, recommendationsRepositoryProvider, newsstandsConverterProvider);
  }

  public static RecommendationsInteractor provideRecommendationsInteractor$app_release(
      MyLibraryModule2 instance, ConfigurationRepository configurationRepository,
      RecommendationRepository recommendationsRepository,
      NewsstandsConverter newsstandsConverter) {
    // Applies the same non-null rule whether reached through get() or called directly with
    // resolved values.
    return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
