/*
 * Resolves three providers on each get() and forwards the instances through the static
 * providesCountryCurrencyInteractor. That static method calls the module and refuses a null
 * return. The factory holds no result, so any reuse of one interactor depends on the module or on
 * scoping outside this class.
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
 * Dagger factory that obtains a CountryCurrencyInteractor from ProductPriceModule using the catalog
 * API, user manager and country consent storage.
 */
public final class CountryCurrencyInteractorFactory implements Factory<CountryCurrencyInteractor> {
  private final ProductPriceModule module;

  /**
   * Holds the CatalogApi supplier, whose value is passed first to the module.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Holds the CountryConsentDao supplier, whose value is passed third to the module.
   */
  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  public CountryCurrencyInteractorFactory(ProductPriceModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
  }

  @Override
  public CountryCurrencyInteractor get() {
    // All three providers are read before the module runs, so a provider that throws stops
    // construction before the module sees any argument.
    return providesCountryCurrencyInteractor(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
  }

  public static CountryCurrencyInteractorFactory create(ProductPriceModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    // Equivalent to calling the constructor with the same arguments in the same order.
    return new CountryCurrencyInteractorFactory(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
  }

  public static CountryCurrencyInteractor providesCountryCurrencyInteractor(ProductPriceModule instance,
      CatalogApi newsstandsApiRepository, UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepository) {
    // A NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.providesCountryCurrencyInteractor(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
