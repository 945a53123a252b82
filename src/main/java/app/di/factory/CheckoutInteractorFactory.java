/*
 * Produces a CheckoutInteractor from InteractorModule by feeding it a CheckoutApi, a
 * UserManagerRepository and an IssueDownloadManager drawn from three providers. get() queries the
 * providers, passes their values through the static proxy to the module, and returns the result
 * only if it is non-null.
 */
package app.di.factory;

import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.CheckoutApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckoutInteractorFactory implements Factory<CheckoutInteractor> {
  private final InteractorModule module;

  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  public CheckoutInteractorFactory(InteractorModule module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
  }

  /**
   * The third parameter has a different name from the field it ends up in, but it is passed
   * positionally into the constructor's last slot, so it becomes the IssueDownloadManager provider
   * that get() uses.
   */
  public static CheckoutInteractorFactory create(InteractorModule module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<IssueDownloadManager> sdkInteractorProvider) {
    return new CheckoutInteractorFactory(module, entitlementApiRepositoryProvider, userManagerRepositoryProvider, sdkInteractorProvider);
  }

  /**
   * Proxies {@link InteractorModule#providesCheckoutInteractor$app_release}.
   */
  public static CheckoutInteractor providesCheckoutInteractor$app_release(InteractorModule instance,
      CheckoutApi entitlementApiRepository, UserManagerRepository userManagerRepository,
      IssueDownloadManager sdkInteractor) {
    CheckoutInteractor provided = instance.providesCheckoutInteractor$app_release(entitlementApiRepository, userManagerRepository, sdkInteractor);
    // Guarantees a non-null result: if the module returns null, this throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CheckoutInteractor get() {
    // Each call queries all three providers again and calls the module again, so any reuse of
    // instances depends on those providers and the module, not on this factory.
    return providesCheckoutInteractor$app_release(module, entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoSdkInteractorProvider.get());
  }
}
