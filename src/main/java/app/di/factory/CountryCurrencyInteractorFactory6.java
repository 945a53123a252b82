/*
 * Supplies a CountryCurrencyInteractor by asking StoreModule to build one from a CatalogApi, a
 * UserManagerRepository and a CountryConsentDao. The constructor and create only record the module
 * and the three providers, and nothing is resolved at that point. When get runs, it pulls one
 * value from each provider and hands them, with the module, to the static provide method. That
 * method calls the module and rejects a null result, so a caller of get receives either a non-null
 * interactor or a NullPointerException.
 */
package app.di.factory;

import app.data.dao.CountryConsentDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.entitlement.repository.CatalogApi;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryCurrencyInteractorFactory6 implements Factory<CountryCurrencyInteractor> {
  private final StoreModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  public CountryCurrencyInteractorFactory6(StoreModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor with no checks of its own. A null provider is stored as
   * given and only fails later, when get calls it.
   */
  public static CountryCurrencyInteractorFactory6 create(StoreModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider) {
    return new CountryCurrencyInteractorFactory6(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies skip the providers. The checkNotNull
   * wrapper turns a null from the module into a NullPointerException that carries the quoted
   * message.
   */
  public static CountryCurrencyInteractor provideCountryCurrencyInteractor$app_release(
      StoreModule instance, CatalogApi newsstandsApiRepository,
      UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepositoryRepository) {
    return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepositoryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CountryCurrencyInteractor get() {
    return provideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
  }
}
