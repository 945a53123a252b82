/*
 * Builds a DateOptions value from Android Resources through RepositoryModule's
 * providesTimesRepository$app_release, asking the resources provider anew on each get. The static
 * helper takes Resources directly. Both reject a null result with NullPointerException.
 */
package app.di.factory;

import android.content.res.Resources;

import app.locale.data.DateOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimesRepositoryFactory implements Factory<DateOptions> {
  private final RepositoryModule module;

  private final Provider<Resources> resourcesProvider;

  public TimesRepositoryFactory(RepositoryModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DateOptions get() {
    // Resources is fetched before the module call, so a failing resources provider stops get
    // before the module is reached.
    return Preconditions.checkNotNull(
        module.providesTimesRepository$app_release(resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimesRepositoryFactory create(RepositoryModule module,
      Provider<Resources> resourcesProvider) {
    return new TimesRepositoryFactory(module, resourcesProvider);
  }

  public static DateOptions providesTimesRepository$app_release(RepositoryModule instance,
      Resources resources) {
    return Preconditions.checkNotNull(
        instance.providesTimesRepository$app_release(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
