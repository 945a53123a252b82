/*
 * Hands out the ForgotPasswordView made by AuthenticationModule2, which needs no dependencies, so
 * get() simply calls the module through the static provide method. A null from the module fails
 * the check with a NullPointerException and never reaches the caller.
 */
package app.di.factory;

import app.auth.partialsignup.ForgotPasswordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordContractFactory2 implements Factory<ForgotPasswordView> {
  private final AuthenticationModule2 module;

  public ForgotPasswordContractFactory2(AuthenticationModule2 module) {
    this.module = module;
  }

  public static ForgotPasswordContractFactory2 create(AuthenticationModule2 module) {
    return new ForgotPasswordContractFactory2(module);
  }

  public static ForgotPasswordView provideForgotPasswordContract$app_release(
      AuthenticationModule2 instance) {
    ForgotPasswordView provided = instance.provideForgotPasswordContract$app_release();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return (ForgotPasswordView) provided;
  }

  @Override
  public ForgotPasswordView get() {
    return provideForgotPasswordContract$app_release(module);
  }
}
