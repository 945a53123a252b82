/*
 * Supplies a GoogleBillingRepository to Dagger by calling ApplicationModule2 with an
 * AppComponentHost, a BillingClient and a ConfigurationRepository. get() pulls the three values
 * from their providers at call time. It sends them through the static provide method, which throws
 * if the module hands back null.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import com.android.billingclient.api.BillingClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoogleIapRepositoryFactory implements Factory<GoogleBillingRepository> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> appProvider;

  private final Provider<BillingClient> billingClientProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Only keeps references. The BillingClient and the other dependencies are not obtained until
   * get() runs.
   */
  public GoogleIapRepositoryFactory(ApplicationModule2 module,
      Provider<AppComponentHost> appProvider, Provider<BillingClient> billingClientProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.billingClientProvider = billingClientProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static GoogleIapRepositoryFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> appProvider, Provider<BillingClient> billingClientProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new GoogleIapRepositoryFactory(module, appProvider, billingClientProvider, configurationRepositoryProvider);
  }

  public static GoogleBillingRepository provideGoogleIapRepository$app_release(ApplicationModule2 instance,
      AppComponentHost app, BillingClient billingClient,
      ConfigurationRepository configurationRepository) {
    GoogleBillingRepository provided = instance.provideGoogleIapRepository$app_release(app, billingClient, configurationRepository);
    // A null billing repository from the module stops here with a NullPointerException rather than
    // reaching the injection site.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public GoogleBillingRepository get() {
    // Java's left-to-right argument evaluation fixes the order: the AppComponentHost provider is
    // asked first, then the BillingClient provider, then the configuration one. A throw from any
    // of them prevents the module call.
    return provideGoogleIapRepository$app_release(module, appProvider.get(), billingClientProvider.get(), configurationRepositoryProvider.get());
  }
}
