/*
 * Supplies a PaymentMethodDeleteView from PaymentModule2 without dependencies; get forwards the
 * stored module to the static helper, which calls the module and throws NullPointerException if it
 * returns null.
 */
package app.di.factory;

import app.settings.mvp.PaymentMethodDeleteView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class ViewFactory4 implements Factory<PaymentMethodDeleteView> {
    private final PaymentModule2 module;

    public ViewFactory4(PaymentModule2 module) {
        this.module = module;
    }

    public static ViewFactory4 create(PaymentModule2 module) {
        return new ViewFactory4(module);
    }

    /**
     * The module's result is the only value checked; a null return reports the message below.
     */
    public static PaymentMethodDeleteView provideView$app_release(PaymentModule2 instance) {
        return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentMethodDeleteView get() {
        return provideView$app_release(module);
    }
}
