/*
 * Supplies a SignInView from AuthenticationModule2, which needs no arguments; get forwards the
 * stored module to the static helper, which calls the module and throws NullPointerException if it
 * returns null.
 */
package app.di.factory;

import app.auth.partialsignup.SignInView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class SignUpContractFactory2 implements Factory<SignInView> {
    private final AuthenticationModule2 module;

    public SignUpContractFactory2(AuthenticationModule2 module) {
        this.module = module;
    }

    public static SignUpContractFactory2 create(AuthenticationModule2 module) {
        return new SignUpContractFactory2(module);
    }

    /**
     * The only check done here is on the module's result; the message below is what a null return
     * reports.
     */
    public static SignInView provideSignUpContract$app_release(AuthenticationModule2 instance) {
        return Preconditions.checkNotNull(instance.provideSignUpContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SignInView get() {
        return provideSignUpContract$app_release(module);
    }
}
