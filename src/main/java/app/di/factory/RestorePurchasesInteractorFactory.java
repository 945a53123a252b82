/*
 * Supplies a RestorePurchasesInteractor that StoreModule builds from a PurchaseRestoreInteractor,
 * a LibraryInteractor and an AnalyticsRepository. The factory keeps the module and three providers
 * and resolves all three on each get(), in that order. It passes them through the static provide
 * method, which forwards them unchanged and rejects a null result with NullPointerException.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.LibraryInteractor;
import app.domain.interactor.PurchaseRestoreInteractor;
import app.domain.interactor.RestorePurchasesInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestorePurchasesInteractorFactory implements Factory<RestorePurchasesInteractor> {
  private final StoreModule module;

  /**
   * Supplies the PurchaseRestoreInteractor, the first module argument.
   */
  private final Provider<PurchaseRestoreInteractor> googleInAppPurchaseInteractorProvider;

  private final Provider<LibraryInteractor> libraryIssuesInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public RestorePurchasesInteractorFactory(StoreModule module,
      Provider<PurchaseRestoreInteractor> googleInAppPurchaseInteractorProvider,
      Provider<LibraryInteractor> libraryIssuesInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.googleInAppPurchaseInteractorProvider = googleInAppPurchaseInteractorProvider;
    this.libraryIssuesInteractorProvider = libraryIssuesInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  public static RestorePurchasesInteractorFactory create(StoreModule module,
      Provider<PurchaseRestoreInteractor> googleInAppPurchaseInteractorProvider,
      Provider<LibraryInteractor> libraryIssuesInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new RestorePurchasesInteractorFactory(module, googleInAppPurchaseInteractorProvider,
        libraryIssuesInteractorProvider, calnovoAnalyticsRepositoryProvider);
  }

  /**
   * Static form of the build for callers that already hold the three dependencies; the argument
   * order must match the module method.
   */
  public static RestorePurchasesInteractor provideRestorePurchasesInteractor$app_release(
      StoreModule instance, PurchaseRestoreInteractor googleInAppPurchaseInteractor,
      LibraryInteractor libraryIssuesInteractor,
      AnalyticsRepository calnovoAnalyticsRepository) {
    return Preconditions.checkNotNull(
        instance.provideRestorePurchasesInteractor$app_release(googleInAppPurchaseInteractor,
            libraryIssuesInteractor, calnovoAnalyticsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RestorePurchasesInteractor get() {
    // If resolving the purchase restore interactor throws, the library interactor and analytics
    // providers are never called, since arguments are evaluated left to right.
    return provideRestorePurchasesInteractor$app_release(module,
        googleInAppPurchaseInteractorProvider.get(), libraryIssuesInteractorProvider.get(),
        calnovoAnalyticsRepositoryProvider.get());
  }
}
