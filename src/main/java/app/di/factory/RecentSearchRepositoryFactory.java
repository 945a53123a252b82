/*
 * Supplies a RecentSearch from UserProfileModule with no inputs, unlike the Activity-based factory
 * for the same type in HomeModule. get() simply routes through the static null-checking method.
 */
package app.di.factory;

import app.search.history.RecentSearch;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentSearchRepositoryFactory implements Factory<RecentSearch> {
  private final UserProfileModule module;

  public RecentSearchRepositoryFactory(UserProfileModule module) {
    this.module = module;
  }

  @Override
  public RecentSearch get() {
    return provideRecentSearchRepository$app_release(module);
  }

  public static RecentSearchRepositoryFactory create(UserProfileModule module) {
    return new RecentSearchRepositoryFactory(module);
  }

  public static RecentSearch provideRecentSearchRepository$app_release(
      UserProfileModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideRecentSearchRepository$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
