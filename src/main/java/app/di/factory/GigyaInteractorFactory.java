/*
 * Exposes the Gigya<AccountModel> instance from AuthenticationModule2 through Dagger's Factory
 * interface. get() takes no dependencies and calls the module through the static null-checking
 * method.
 */
package app.di.factory;

import gigya.account.AccountModel;
import com.gigya.android.sdk.Gigya;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GigyaInteractorFactory implements Factory<Gigya<AccountModel>> {
  private final AuthenticationModule2 module;

  public GigyaInteractorFactory(AuthenticationModule2 module) {
    this.module = module;
  }

  @Override
  public Gigya<AccountModel> get() {
    return provideGigyaInteractor$app_release(module);
  }

  public static GigyaInteractorFactory create(AuthenticationModule2 module) {
    return new GigyaInteractorFactory(module);
  }

  public static Gigya<AccountModel> provideGigyaInteractor$app_release(AuthenticationModule2 instance) {
    // A null Gigya instance from the module causes a NullPointerException with this message,
    // rather than a later failure where it is injected.
    return Preconditions.checkNotNull(
        instance.provideGigyaInteractor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
