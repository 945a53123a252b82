/*
 * Produces an Android BillingClient by passing the AppComponentHost from its provider to
 * ApplicationModule2's provide method, and fails with NullPointerException if the module returns
 * null.
 */
package app.di.factory;

import app.component.AppComponentHost;
import com.android.billingclient.api.BillingClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PricesBillingClientFactory implements Factory<BillingClient> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public PricesBillingClientFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PricesBillingClientFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new PricesBillingClientFactory(module, applicationProvider);
  }

  public static BillingClient providePricesBillingClient$app_release(
      ApplicationModule2 instance, AppComponentHost application) {
    return Preconditions.checkNotNull(
        instance.providePricesBillingClient$app_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingClient get() {
    // Each get() resolves the host anew and asks the module again; this class keeps no
    // BillingClient between calls.
    return providePricesBillingClient$app_release(module, applicationProvider.get());
  }
}
