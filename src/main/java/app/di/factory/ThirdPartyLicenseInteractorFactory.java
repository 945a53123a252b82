/*
 * Obtains the ThirdPartyLicenses source from its Provider and passes it to ThirdPartyLicenseModule
 * to get a ThirdPartyLicencesProvider, which get() returns after a null check. The static method
 * performs the same module call on a source that is already resolved, so both entry points share
 * one null-checked path.
 */
package app.di.factory;

import app.domain.interactor.ThirdPartyLicencesProvider;
import app.locale.data.ThirdPartyLicenses;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThirdPartyLicenseInteractorFactory implements Factory<ThirdPartyLicencesProvider> {
  private final ThirdPartyLicenseModule module;

  private final Provider<ThirdPartyLicenses> thirdPartyLicenseRepositoryProvider;

  public ThirdPartyLicenseInteractorFactory(ThirdPartyLicenseModule module,
      Provider<ThirdPartyLicenses> thirdPartyLicenseRepositoryProvider) {
    this.module = module;
    this.thirdPartyLicenseRepositoryProvider = thirdPartyLicenseRepositoryProvider;
  }

  public static ThirdPartyLicenseInteractorFactory create(ThirdPartyLicenseModule module,
      Provider<ThirdPartyLicenses> thirdPartyLicenseRepositoryProvider) {
    return new ThirdPartyLicenseInteractorFactory(module, thirdPartyLicenseRepositoryProvider);
  }

  public static ThirdPartyLicencesProvider provideThirdPartyLicenseInteractor(
      ThirdPartyLicenseModule instance,
      ThirdPartyLicenses thirdPartyLicenseRepository) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideThirdPartyLicenseInteractor(thirdPartyLicenseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThirdPartyLicencesProvider get() {
    // The source is read from its Provider again on every call; nothing is cached.
    return provideThirdPartyLicenseInteractor(module, thirdPartyLicenseRepositoryProvider.get());
  }
}
