/*
 * Supplies a SignInApi by passing a ZenithApiClient, taken from its provider at each get(), to
 * RepositoryModule2, and rejects a null result.
 */
package app.di.factory;

import app.entitlement.repository.SignInApi;
import app.network.zenith.ZenithApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlingAuthenticationApiRepositoryFactory implements Factory<SignInApi> {

  private final RepositoryModule2 module;

  /**
   * Despite the field name, holds a provider of ZenithApiClient, the single dependency the module
   * method needs.
   */
  private final Provider<ZenithApiClient> retrofitAdapterProvider;

  public PlingAuthenticationApiRepositoryFactory(RepositoryModule2 module, Provider<ZenithApiClient> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  public static PlingAuthenticationApiRepositoryFactory create(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider) {
    return new PlingAuthenticationApiRepositoryFactory(module, retrofitAdapterProvider);
  }

  public static SignInApi providePlingAuthenticationApiRepository$app_release(
      RepositoryModule2 module,
      ZenithApiClient retrofitAdapter) {
    // checkNotNull throws a NullPointerException with this message if the module returns null;
    // otherwise it returns the same object.
    return Preconditions.checkNotNull(module.providePlingAuthenticationApiRepository$app_release(
        retrofitAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInApi get() {
    // Resolves the client afresh on every call; whether that yields a shared instance is up to the
    // provider.
    return providePlingAuthenticationApiRepository$app_release(
        this.module, retrofitAdapterProvider.get());
  }
}
