/*
 * Provides ThirdPartyLicenses from RepositoryModule, using Android Resources obtained from a
 * provider at each get(). The static method performs the module call and rejects a null result.
 */
package app.di.factory;

import android.content.res.Resources;
import app.locale.data.ThirdPartyLicenses;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThirdPartyLicenseRepositoryFactory implements Factory<ThirdPartyLicenses> {
  private final RepositoryModule module;

  private final Provider<Resources> resourcesProvider;

  public ThirdPartyLicenseRepositoryFactory(RepositoryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ThirdPartyLicenses get() {
    // Resources are fetched before the module call on each invocation, so each result is built
    // from whatever the Resources binding returns at that moment.
    return providesThirdPartyLicenseRepository$app_release(module, resourcesProvider.get());
  }

  public static ThirdPartyLicenseRepositoryFactory create(RepositoryModule module,
      Provider<Resources> resourcesProvider) {
    return new ThirdPartyLicenseRepositoryFactory(module, resourcesProvider);
  }

  public static ThirdPartyLicenses providesThirdPartyLicenseRepository$app_release(
      RepositoryModule instance, Resources resources) {
    // Null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesThirdPartyLicenseRepository$app_release(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
