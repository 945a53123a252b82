/*
 * Builds a PaymentApi on demand by pulling a ZenithApiClient and two Integer ids from their
 * providers and handing them to RepositoryModule2. get() resolves the providers and forwards to
 * the static provide method, which lets the module build the object and rejects a null result.
 */
package app.di.factory;

import app.entitlement.repository.PaymentApi;
import app.network.zenith.ZenithApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommerceRepositoryFactory implements Factory<PaymentApi> {
  private final RepositoryModule2 module;
  private final Provider<ZenithApiClient> retrofitAdapterProvider;
  /**
   * Both id providers share the type Provider<Integer>, so only their position tells them apart;
   * passing them to create in the other order would swap the project and application ids with no
   * error.
   */
  private final Provider<Integer> projectIdProvider;
  private final Provider<Integer> applicationIdProvider;

  public CommerceRepositoryFactory(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider, Provider<Integer> projectIdProvider,
      Provider<Integer> applicationIdProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.projectIdProvider = projectIdProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  public static CommerceRepositoryFactory create(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider, Provider<Integer> projectIdProvider,
      Provider<Integer> applicationIdProvider) {
    return new CommerceRepositoryFactory(module, retrofitAdapterProvider, projectIdProvider,
        applicationIdProvider);
  }

  public static PaymentApi provideCommerceRepository$app_release(RepositoryModule2 instance,
      ZenithApiClient zenithApiClient, int projectId, int applicationId) {
    return Preconditions.checkNotNull(instance.provideCommerceRepository$app_release(zenithApiClient, projectId,
        applicationId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentApi get() {
    // The Integer values are unboxed to int here, so a provider that yields null throws
    // NullPointerException before the module is reached.
    return provideCommerceRepository$app_release(module, retrofitAdapterProvider.get(),
        projectIdProvider.get(), applicationIdProvider.get());
  }
}
