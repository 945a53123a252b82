/*
 * Supplies a CountryCurrencyInteractor that CydenexModule builds from a CatalogApi, a
 * UserManagerRepository and a CountryConsentDao. The constructor or create() stores the module and
 * three providers without resolving them. Each get() asks the providers for their current values
 * and hands them to the static helper, which calls the module and rejects a null result. The
 * static helper can also be called directly with values that are already resolved.
 */
package app.di.factory;

import app.data.dao.CountryConsentDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.entitlement.repository.CatalogApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CountryCurrencyInteractorFactory5 implements Factory<CountryCurrencyInteractor> {
  private final CydenexModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  public CountryCurrencyInteractorFactory5(CydenexModule module,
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
    // The three providers are asked left to right before the module runs. If one throws, the later
    // ones are never asked and no interactor is built.
    return provideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
  }

  public static CountryCurrencyInteractorFactory5 create(CydenexModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    return new CountryCurrencyInteractorFactory5(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
  }

  public static CountryCurrencyInteractor provideCountryCurrencyInteractor$app_release(
      CydenexModule module, CatalogApi newsstandsApiRepository,
      UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepository) {
    // The argument order here must match the module method's parameter order. A null result raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
