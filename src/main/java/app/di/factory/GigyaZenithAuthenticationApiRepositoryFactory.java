/*
 * Obtains an ExtendedSignInApi from RepositoryModule2, given a ZenithApiClient and an integer
 * directory id. Both are drawn from providers on each get() and forwarded through the static
 * provide method, which rejects a null result.
 */
package app.di.factory;

import app.network.zenith.ZenithApiClient;
import app.entitlement.repository.ExtendedSignInApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GigyaZenithAuthenticationApiRepositoryFactory implements Factory<ExtendedSignInApi> {
  private final RepositoryModule2 module;

  private final Provider<ZenithApiClient> retrofitAdapterProvider;

  /**
   * Supplies a boxed Integer that is unboxed on its way to the static method's int parameter. A
   * null Integer from this provider therefore throws NullPointerException before the module runs.
   */
  private final Provider<Integer> directoryIdProvider;

  public GigyaZenithAuthenticationApiRepositoryFactory(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider, Provider<Integer> directoryIdProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.directoryIdProvider = directoryIdProvider;
  }

  @Override
  public ExtendedSignInApi get() {
    // For example, if directoryIdProvider yields 7, the module receives the client and the
    // primitive 7.
    return provideGigyaZenithAuthenticationApiRepository$app_release(module, retrofitAdapterProvider.get(), directoryIdProvider.get());
  }

  public static GigyaZenithAuthenticationApiRepositoryFactory create(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider, Provider<Integer> directoryIdProvider) {
    return new GigyaZenithAuthenticationApiRepositoryFactory(module, retrofitAdapterProvider, directoryIdProvider);
  }

  public static ExtendedSignInApi provideGigyaZenithAuthenticationApiRepository$app_release(
      RepositoryModule2 instance, ZenithApiClient retrofitAdapter, int directoryId) {
    // A null from the module fails here with this message.
    return Preconditions.checkNotNull(instance.provideGigyaZenithAuthenticationApiRepository$app_release(retrofitAdapter, directoryId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
