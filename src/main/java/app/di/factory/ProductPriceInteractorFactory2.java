/*
 * Collects five dependencies through Providers and passes them to PurchaseModule to obtain a
 * ProductPriceInteractor. One input is a CountryCurrencyInteractor, the type that
 * CountryCurrencyInteractorFactory4 produces. The static method performs the module call and null
 * check on values already resolved, and get() only adds the provider lookups in front of it.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.ProductPriceInteractor;
import app.entitlement.repository.CatalogApi;
import app.entitlements.mapper.PriceMapper;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a ProductPriceInteractor by delegating to PurchaseModule. Nothing is cached here, so every
 * get() call yields whatever the module method returns for that call.
 */
public final class ProductPriceInteractorFactory2 implements Factory<ProductPriceInteractor> {
  private final PurchaseModule module;

  /**
   * Resolved first in get(); the other four follow in declaration order, which matches the module
   * method's parameter order.
   */
  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * The PriceMapper is the last argument to the module method and, like the others, is fetched
   * again on every get().
   */
  private final Provider<PriceMapper> priceMapperProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get().
   */
  public ProductPriceInteractorFactory2(PurchaseModule module,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<PriceMapper> priceMapperProvider) {
    this.module = module;
    this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.priceMapperProvider = priceMapperProvider;
  }

  public static ProductPriceInteractorFactory2 create(PurchaseModule module,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<PriceMapper> priceMapperProvider) {
    return new ProductPriceInteractorFactory2(module, countryCurrencyInteractorProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, priceMapperProvider);
  }

  /**
   * Takes resolved values instead of Providers, so the module call and null check can run without
   * building a factory.
   */
  public static ProductPriceInteractor provideProductPriceInteractor$app_release(
      PurchaseModule instance,
      CountryCurrencyInteractor countryCurrencyInteractor,
      LibraryIssueDao newsstandsDatabaseRepository,
      CatalogApi newsstandsApiRepository,
      UserManagerRepository userManagerRepository, PriceMapper priceMapper) {
    // If the module returns null, this throws NullPointerException with the message, so get()
    // never yields null.
    return Preconditions.checkNotNull(instance.provideProductPriceInteractor$app_release(countryCurrencyInteractor, newsstandsDatabaseRepository, newsstandsApiRepository, userManagerRepository, priceMapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductPriceInteractor get() {
    // Five provider calls happen per get(), left to right; an exception from any of them
    // propagates before the module is reached.
    return provideProductPriceInteractor$app_release(module, countryCurrencyInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), priceMapperProvider.get());
  }
}
