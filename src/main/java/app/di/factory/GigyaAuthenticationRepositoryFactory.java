/*
 * Supplies an AuthApi that AuthenticationModule2 builds around the Gigya<AccountModel> client from
 * gigyaProvider. get() resolves the client on each call and passes it, with the module, to the
 * static method. That method returns the module's result, or throws a NullPointerException if the
 * result is null.
 */
package app.di.factory;

import gigya.account.AccountModel;
import app.entitlement.repository.AuthApi;
import com.gigya.android.sdk.Gigya;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GigyaAuthenticationRepositoryFactory implements Factory<AuthApi> {
  private final AuthenticationModule2 module;

  private final Provider<Gigya<AccountModel>> gigyaProvider;

  public GigyaAuthenticationRepositoryFactory(AuthenticationModule2 module,
      Provider<Gigya<AccountModel>> gigyaProvider) {
    this.module = module;
    this.gigyaProvider = gigyaProvider;
  }

  @Override
  public AuthApi get() {
    return provideGigyaAuthenticationRepository$app_release(module, gigyaProvider.get());
  }

  public static GigyaAuthenticationRepositoryFactory create(AuthenticationModule2 module,
      Provider<Gigya<AccountModel>> gigyaProvider) {
    return new GigyaAuthenticationRepositoryFactory(module, gigyaProvider);
  }

  public static AuthApi provideGigyaAuthenticationRepository$app_release(AuthenticationModule2 instance,
      Gigya<AccountModel> gigya) {
    // The module alone decides how the client is wrapped; this method only passes the client on
    // and enforces a non-null result.
    return Preconditions.checkNotNull(instance.provideGigyaAuthenticationRepository$app_release(gigya), "Cannot return null from a non-@Nullable @Provides method");
  }
}
