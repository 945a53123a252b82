/*
 * Builds a CountryCurrencyInteractor from a catalog API, the user manager and a country consent
 * DAO by way of SubscriptionDialogModule. Providers are stored at construction and resolved only
 * in get(), in the order API, user manager, DAO. The static proxy turns a null result into a
 * NullPointerException. The interactor it yields has the type that CommerceInteractorFactory
 * consumes through its Provider<CountryCurrencyInteractor>.
 */
package app.di.factory;

import app.data.dao.CountryConsentDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.entitlement.repository.CatalogApi;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryCurrencyInteractorFactory3 implements Factory<CountryCurrencyInteractor> {
  private final SubscriptionDialogModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  /**
   * Nothing is called here; a provider that is not ready yet only matters once get() runs.
   */
  public CountryCurrencyInteractorFactory3(SubscriptionDialogModule module,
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
    // Each call resolves all three providers again and calls the module again; this factory keeps
    // no interactor between calls.
    return provideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
  }

  public static CountryCurrencyInteractorFactory3 create(SubscriptionDialogModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    return new CountryCurrencyInteractorFactory3(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
  }

  /**
   * Proxies {@link SubscriptionDialogModule#provideCountryCurrencyInteractor$app_release(CatalogApi, UserManagerRepository, CountryConsentDao)}.
   */
  public static CountryCurrencyInteractor provideCountryCurrencyInteractor$app_release(
      SubscriptionDialogModule instance, CatalogApi newsstandsApiRepository,
      UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepository) {
    // Rejects null with this message, so the non-null contract holds for every injection site.
    return Preconditions.checkNotNull(
        instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
