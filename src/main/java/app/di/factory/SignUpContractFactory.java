/*
 * Hands out the SignInView that CommonSignInModule provides, with no other dependencies. Every get
 * calls the module again and rejects a null result.
 */
package app.di.factory;

import app.auth.partialsignup.SignInView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpContractFactory implements Factory<SignInView> {
    private final CommonSignInModule module;

    public SignUpContractFactory(CommonSignInModule module) {
      this.module = module;
    }

    @Override
    public SignInView get() {
      return provideSignUpContract$app_release(module);
    }

    public static SignUpContractFactory create(CommonSignInModule module) {
      return new SignUpContractFactory(module);
    }

    public static SignInView provideSignUpContract$app_release(CommonSignInModule instance) {
      // A null from the module becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(
          instance.provideSignUpContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
