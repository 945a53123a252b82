package app.di.factory;

import app.domain.interactor.RegionsInteractor;
import app.locale.data.CountryData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for RegionsInteractor. It does no caching, so each get() call asks the module for
 * a new instance unless a scoped wrapper holds this factory.
 */
public final class CountriesInteractorFactory implements Factory<RegionsInteractor> {
  private final PaymentModule module;

  private final Provider<CountryData> regionsRepositoryProvider;

  public CountriesInteractorFactory(PaymentModule module, Provider<CountryData> regionsRepositoryProvider) {
    this.module = module;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
  }

  @Override
  public RegionsInteractor get() {
    // The CountryData provider is resolved on every call, so scoping of the repository is decided
    // by that provider.
    return provideCountriesInteractor$app_release(module, regionsRepositoryProvider.get());
  }

  public static CountriesInteractorFactory create(PaymentModule module, Provider<CountryData> regionsRepositoryProvider) {
    return new CountriesInteractorFactory(module, regionsRepositoryProvider);
  }

  public static RegionsInteractor provideCountriesInteractor$app_release(
    PaymentModule instance, CountryData countryData) {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideCountriesInteractor$app_release(countryData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
