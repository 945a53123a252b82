/*
 * Provides a RecommendationRepository from ApplicationModule2, built from the
 * UserManagerRepository its provider returns. get() reads that provider and passes the value, with
 * the module, to the static provide method, which throws if the module returns null. Nothing is
 * cached, so every get() calls the module again.
 */
package app.di.factory;

import app.recommendations2.RecommendationRepository;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecommendationsRepositoryFactory implements Factory<RecommendationRepository> {
  private final ApplicationModule2 module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * The provider is stored unchecked; a null fails only at get().
   */
  public RecommendationsRepositoryFactory(ApplicationModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static RecommendationsRepositoryFactory create(ApplicationModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new RecommendationsRepositoryFactory(module, userManagerRepositoryProvider);
  }

  /**
   * Callable directly when a UserManagerRepository is already in hand, bypassing the provider but
   * not the null check.
   */
  public static RecommendationRepository providesRecommendationsRepository$app_release(
      ApplicationModule2 instance, UserManagerRepository userManagerRepository) {
    RecommendationRepository provided = instance.providesRecommendationsRepository$app_release(userManagerRepository);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecommendationRepository get() {
    return providesRecommendationsRepository$app_release(module, userManagerRepositoryProvider.get());
  }
}
