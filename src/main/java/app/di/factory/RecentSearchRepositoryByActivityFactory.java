/*
 * Supplies a RecentSearch built by HomeModule from an Activity. The Activity comes from a provider
 * that is read on every get(), so each result is built from whichever Activity that binding yields
 * at the time.
 */
package app.di.factory;

import android.app.Activity;
import app.search.history.RecentSearch;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecentSearchRepositoryByActivityFactory implements Factory<RecentSearch> {
  private final HomeModule module;

  private final Provider<Activity> activityProvider;

  public RecentSearchRepositoryByActivityFactory(HomeModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RecentSearch get() {
    // The Activity lookup happens before the module call, so a failing Activity provider stops the
    // call here.
    return provideRecentSearchRepository(module, activityProvider.get());
  }

  public static RecentSearchRepositoryByActivityFactory create(
      HomeModule module, Provider<Activity> activityProvider) {
    return new RecentSearchRepositoryByActivityFactory(module, activityProvider);
  }

  public static RecentSearch provideRecentSearchRepository(
      HomeModule instance, Activity activity) {
    // Null from HomeModule becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRecentSearchRepository(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
