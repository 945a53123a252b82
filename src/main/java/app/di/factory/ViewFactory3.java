/*
 * Supplies a PaymentMethodView to Dagger by calling PaymentModule's provide method, which takes no
 * dependencies. get() relies only on the stored module and fails if the module returns null.
 */
package app.di.factory;

import app.settings.mvp.PaymentMethodView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory3 implements Factory<PaymentMethodView> {
  private final PaymentModule module;

  public ViewFactory3(PaymentModule module) {
    this.module = module;
  }

  public static ViewFactory3 create(PaymentModule module) {
    return new ViewFactory3(module);
  }

  public static PaymentMethodView provideView$app_release(PaymentModule instance) {
    PaymentMethodView provided = instance.provideView$app_release();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public PaymentMethodView get() {
    // A null module reference fails here with a NullPointerException before the null check runs.
    return provideView$app_release(module);
  }
}
