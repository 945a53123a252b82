/*
 * Supplies a CountryCurrencyInteractor by resolving three providers and passing their values to
 * PurchaseModule's provide method, in the order catalog, user manager, consent DAO. Construction
 * is lazy: creating the factory through create() or the constructor resolves nothing, and every
 * get() repeats both the resolution and the module call. The static provide method is the one
 * place where the module is invoked and where a null result is turned into a NullPointerException.
 */
package app.di.factory;

import app.data.dao.CountryConsentDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.entitlement.repository.CatalogApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CountryCurrencyInteractor in PurchaseModule. It takes a CatalogApi, a
 * UserManagerRepository and a CountryConsentDao.
 */
public final class CountryCurrencyInteractorFactory2 implements Factory<CountryCurrencyInteractor> {
  /**
   * Held for the factory's lifetime and used as the receiver on every get(); no code here
   * reassigns it.
   */
  private final PurchaseModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Resolved last in get(), after the catalog and user manager providers, and passed as the
   * module's third argument.
   */
  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  public CountryCurrencyInteractorFactory2(PurchaseModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
  }

  /**
   * Same effect as the constructor; it checks nothing, so a null provider only fails later, when
   * get() calls get() on it.
   */
  public static CountryCurrencyInteractorFactory2 create(PurchaseModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    return new CountryCurrencyInteractorFactory2(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
  }

  public static CountryCurrencyInteractor provideCountryCurrencyInteractor$app_release(
      PurchaseModule instance, CatalogApi newsstandsApiRepository,
      UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepository) {
    // The null check covers only the module's return value, not the three arguments, which reach
    // the module exactly as the caller passed them.
    return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CountryCurrencyInteractor get() {
    // Each call resolves fresh values from all three providers before the module runs, so whatever
    // the providers return at that moment is what the interactor receives.
    return provideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
  }
}
