/*
 * Supplies a SignUpView from the module's no-argument provide method. create and the constructor
 * only store the module, so a null module first fails when get() dereferences it.
 */
package app.di.factory;

import app.auth.partialsignup.SignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no providers, so every get() simply asks AuthenticationModule2 for a new SignUpView.
 */
public final class SignInFormContractFactory2 implements Factory<SignUpView> {
  private final AuthenticationModule2 module;

  public SignInFormContractFactory2(AuthenticationModule2 module) {
    this.module = module;
  }

  @Override
  public SignUpView get() {
    return provideSignInFormContract$app_release(module);
  }

  public static SignInFormContractFactory2 create(AuthenticationModule2 module) {
    return new SignInFormContractFactory2(module);
  }

  public static SignUpView provideSignInFormContract$app_release(AuthenticationModule2 instance) {
    // checkNotNull turns a null view into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSignInFormContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
