/*
 * Produces a RecommendationsInteractorImpl from ThankYouModule using configuration, the
 * recommendation repository and a NewsstandsConverter. get() resolves those three providers on
 * each call and forwards them through the static provide helper, which refuses a null. The type
 * served is the concrete implementation class, not an interface.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import app.config.model.ConfigurationRepository;
import app.domain.interactor.RecommendationsInteractorImpl;
import app.recommendations2.RecommendationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendationsInteractorFactory2 implements Factory<RecommendationsInteractorImpl> {
  private final ThankYouModule module;

  /**
   * Supplies the ConfigurationRepository, which is passed first to the module.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<RecommendationRepository> recommendationsRepositoryProvider;

  /**
   * Supplies the NewsstandsConverter, which is passed third to the module.
   */
  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  public RecommendationsInteractorFactory2(ThankYouModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<RecommendationRepository> recommendationsRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
  }

  @Override
  public RecommendationsInteractorImpl get() {
    // Providers are read in argument order: configuration, recommendations, converter. A provider
    // that throws stops the build before the module is called.
    return provideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get(), newsstandsConverterProvider.get());
  }

  public static RecommendationsInteractorFactory2 create(ThankYouModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<RecommendationRepository> recommendationsRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    return new RecommendationsInteractorFactory2(module, configurationRepositoryProvider, recommendationsRepositoryProvider, newsstandsConverterProvider);
  }

  /**
   * Lets callers that already hold the three instances build the interactor without provider
   * wrappers.
   */
  public static RecommendationsInteractorImpl provideRecommendationsInteractor$app_release(ThankYouModule instance,
      ConfigurationRepository configurationRepository,
      RecommendationRepository recommendationsRepository,
      NewsstandsConverter newsstandsConverter) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
