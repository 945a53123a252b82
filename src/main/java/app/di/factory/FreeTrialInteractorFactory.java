/*
 * Yields a ProductPriceProvider from ProductPriceModule.provideFreeTrialInteractor, fed with a
 * ProductPriceInteractor and a UserManagerRepository taken from providers at each get() call. The
 * static method does the actual build and turns a null module result into a NullPointerException
 * with a fixed message.
 */
package app.di.factory;

import app.domain.interactor.ProductPriceInteractor;
import app.domain.interactor.ProductPriceProvider;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FreeTrialInteractorFactory implements Factory<ProductPriceProvider> {
  private final ProductPriceModule module;
  private final Provider<ProductPriceInteractor> productPriceInteractorProvider;
  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public FreeTrialInteractorFactory(ProductPriceModule module,
      Provider<ProductPriceInteractor> productPriceInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.productPriceInteractorProvider = productPriceInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static FreeTrialInteractorFactory create(ProductPriceModule module,
      Provider<ProductPriceInteractor> productPriceInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new FreeTrialInteractorFactory(module, productPriceInteractorProvider,
        userManagerRepositoryProvider);
  }

  public static ProductPriceProvider provideFreeTrialInteractor(ProductPriceModule module,
      ProductPriceInteractor productPriceInteractor, UserManagerRepository userManagerRepository) {
    // The check covers only the returned value; a null productPriceInteractor or
    // userManagerRepository is passed to the module unchanged.
    return Preconditions.checkNotNull(module.provideFreeTrialInteractor(productPriceInteractor,
        userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductPriceProvider get() {
    // Both providers are asked on every call, first the price interactor, then the user
    // repository, and no result is kept between calls.
    return provideFreeTrialInteractor(module, productPriceInteractorProvider.get(),
        userManagerRepositoryProvider.get());
  }
}
