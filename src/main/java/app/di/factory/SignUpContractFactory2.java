package app.di.factory;

import app.auth.partialsignup.SignInView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the sign-in view from the module; get() simply delegates.
 */
@SuppressWarnings("nullness")
public final class SignUpContractFactory2 implements Factory<SignInView> {
    private final SignInModule module;

    public SignUpContractFactory2(SignInModule module) {
        this.module = module;
    }

    public static SignUpContractFactory2 create(SignInModule module) {
        return new SignUpContractFactory2(module);
    }

    public static SignInView provideSignUpContract$app_release(SignInModule instance) {
        // A null view causes NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSignUpContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SignInView get() {
        return provideSignUpContract$app_release(module);
    }
}
