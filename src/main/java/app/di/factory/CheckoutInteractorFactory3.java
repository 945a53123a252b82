/*
 * Supplies a CheckoutInteractor by taking a CheckoutApi, a UserManagerRepository and an
 * IssueDownloadManager from their providers and handing them to
 * MyLibraryModule2.providesCheckoutInteractor. The constructor and create only store the module
 * and the three providers, so no dependency is touched until get() runs. Each get() queries the
 * providers again and invokes the module method again, because nothing here caches the result.
 */
package app.di.factory;

import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.CheckoutApi;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutInteractorFactory3 implements Factory<CheckoutInteractor> {
  /**
   * Module whose providesCheckoutInteractor does the actual construction; it is held for the
   * factory's lifetime and called on every get().
   */
  private final MyLibraryModule2 module;

  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  public CheckoutInteractorFactory3(MyLibraryModule2 module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
  }

  public static CheckoutInteractorFactory3 create(MyLibraryModule2 module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<IssueDownloadManager> issueDownloadManagerProvider) {
    // issueDownloadManagerProvider is stored as calnovoSdkInteractorProvider; both names refer to
    // the same IssueDownloadManager binding.
    return new CheckoutInteractorFactory3(module, entitlementApiRepositoryProvider, userManagerRepositoryProvider, issueDownloadManagerProvider);
  }

  public static CheckoutInteractor providesCheckoutInteractor(MyLibraryModule2 instance,
      CheckoutApi entitlementApiRepository, UserManagerRepository userManagerRepository,
      IssueDownloadManager issueDownloadManager) {
    // If the module method returns null, checkNotNull throws a NullPointerException with the
    // message shown, so callers of this method never receive null.
    return Preconditions.checkNotNull(instance.providesCheckoutInteractor(entitlementApiRepository, userManagerRepository, issueDownloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CheckoutInteractor get() {
    // Arguments are evaluated left to right, so the three providers are queried in that order; if
    // any provider throws, the module method is not called.
    return providesCheckoutInteractor(module, entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoSdkInteractorProvider.get());
  }
}
