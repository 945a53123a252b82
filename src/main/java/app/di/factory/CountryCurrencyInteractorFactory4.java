/*
 * Turns three injected providers into the arguments of HomeModule's CountryCurrencyInteractor
 * provider method. On each get() the providers for the catalog API, the user manager repository
 * and the country consent DAO are resolved in that order and passed to the module. The result is
 * null-checked before it is returned.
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
 * Supplies CountryCurrencyInteractor from HomeModule. The same type is
 * also consumed by the price and purchase factories, so which module binding is active depends on
 * the component wiring.
 */
public final class CountryCurrencyInteractorFactory4 implements Factory<CountryCurrencyInteractor> {
  private final HomeModule module;

  /**
   * Constructor parameter order here must match the module method's argument order in get(); the
   * three providers have different types, so a mismatch would fail to compile.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  public CountryCurrencyInteractorFactory4(HomeModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
  }

  public static CountryCurrencyInteractorFactory4 create(
      HomeModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    return new CountryCurrencyInteractorFactory4(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
  }

  public static CountryCurrencyInteractor provideCountryCurrencyInteractor$app_release(
      HomeModule instance, CatalogApi newsstandsApiRepository,
      UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepository) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CountryCurrencyInteractor get() {
    // Each provider is asked for a value on every call; whether it hands back a shared instance is
    // up to that provider's own binding.
    return provideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
  }
}
