/*
 * Supplies CountryData by passing the Android Resources from its provider to RepositoryModule.
 * get() resolves Resources on each call, and the static method rejects a null result with a
 * NullPointerException.
 */
package app.di.factory;

import android.content.res.Resources;

import app.locale.data.CountryData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountriesRepositoryFactory implements Factory<CountryData> {
  private final RepositoryModule module;

  private final Provider<Resources> resourcesProvider;

  public CountriesRepositoryFactory(RepositoryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CountryData get() {
    // Resources is fetched when get() is called, not when the factory is built, so the provider
    // only has to be usable by the first get().
    return providesCountriesRepository$app_release(module, resourcesProvider.get());
  }

  public static CountriesRepositoryFactory create(RepositoryModule module,
      Provider<Resources> resourcesProvider) {
    return new CountriesRepositoryFactory(module, resourcesProvider);
  }

  public static CountryData providesCountriesRepository$app_release(RepositoryModule instance,
      Resources resources) {
    return Preconditions.checkNotNull(instance.providesCountriesRepository$app_release(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
