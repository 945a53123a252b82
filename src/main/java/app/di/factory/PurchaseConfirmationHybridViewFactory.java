/*
 * Wraps PurchaseModule's no-argument view provider method in a Factory, calling the stored module
 * on every get() and returning its non-null result.
 */
package app.di.factory;

import app.issue.view.ProductPurchaseView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ProductPurchaseView from PurchaseModule with no dependencies; the same module also backs
 * the product price factory.
 */
public final class PurchaseConfirmationHybridViewFactory implements Factory<ProductPurchaseView> {
  /**
   * The only state; set once in the constructor and never changed.
   */
  private final PurchaseModule module;

  public PurchaseConfirmationHybridViewFactory(PurchaseModule module) {
    this.module = module;
  }

  public static PurchaseConfirmationHybridViewFactory create(PurchaseModule module) {
    return new PurchaseConfirmationHybridViewFactory(module);
  }

  public static ProductPurchaseView providePurchaseConfirmationHybridView$app_release(
      PurchaseModule instance) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.providePurchaseConfirmationHybridView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductPurchaseView get() {
    return providePurchaseConfirmationHybridView$app_release(module);
  }
}
