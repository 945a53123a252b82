/*
 * Supplies a ProductPriceInteractor to the dependency graph. The constructor stores the module and
 * five providers, and get() resolves them in field order: country currency interactor, library
 * issue DAO, catalog API, user manager, price mapper. It passes them through the static helper to
 * the module, and the helper throws instead of returning null. Each get() builds through the
 * module again, because nothing is cached here.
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

public final class ProductPriceInteractorFactory implements Factory<ProductPriceInteractor> {
  private final ProductPriceModule module;

  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  /**
   * Supplies the LibraryIssueDao, whatever the field name suggests.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  /**
   * Supplies the CatalogApi used as the third argument to the module.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<PriceMapper> priceMapperProvider;

  public ProductPriceInteractorFactory(ProductPriceModule module,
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

  @Override
  public ProductPriceInteractor get() {
    // Arguments are evaluated left to right, so a failure in an early provider leaves the later
    // ones unasked and the module uncalled.
    return provideProductPriceInteractor(module, countryCurrencyInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), priceMapperProvider.get());
  }

  public static ProductPriceInteractorFactory create(ProductPriceModule module,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<PriceMapper> priceMapperProvider) {
    return new ProductPriceInteractorFactory(module, countryCurrencyInteractorProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, priceMapperProvider);
  }

  public static ProductPriceInteractor provideProductPriceInteractor(ProductPriceModule instance,
      CountryCurrencyInteractor countryCurrencyInteractor, LibraryIssueDao libraryIssueDao,
      CatalogApi catalogApi, UserManagerRepository userManagerRepository,
      PriceMapper priceMapper) {
    // checkNotNull throws a NullPointerException with the given message if the module's method
    // returns null.
    return Preconditions.checkNotNull(instance.provideProductPriceInteractor(countryCurrencyInteractor, libraryIssueDao, catalogApi, userManagerRepository, priceMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
