/*
 * Supplies the SignUpView that CommonSignInModule returns, with no other dependencies.
 */
package app.di.factory;

import app.auth.partialsignup.SignUpView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInFormContractFactory implements Factory<SignUpView> {
  private final CommonSignInModule module;

  public SignInFormContractFactory(CommonSignInModule module) {
    this.module = module;
  }

  public static SignInFormContractFactory create(CommonSignInModule module) {
    return new SignInFormContractFactory(module);
  }

  /**
   * Calls the module once and rejects a null result with a NullPointerException, so code that
   * injects the view never receives null from here.
   */
  public static SignUpView provideSignInFormContract$app_release(CommonSignInModule instance) {
    SignUpView provided = instance.provideSignInFormContract$app_release();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignUpView get() {
    // Nothing is cached; each call asks the module again.
    return provideSignInFormContract$app_release(module);
  }
}
