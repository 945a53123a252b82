/*
 * Supplies a ForgotPasswordView from CommonSignInModule, with no further dependencies.
 */
package app.di.factory;

import app.auth.partialsignup.ForgotPasswordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordContractFactory implements Factory<ForgotPasswordView> {
    private final CommonSignInModule module;

    public ForgotPasswordContractFactory(CommonSignInModule module) {
        this.module = module;
    }

    /**
     * Equivalent to the constructor and performs no checks, so a null module only fails when get()
     * runs.
     */
    public static ForgotPasswordContractFactory create(CommonSignInModule module) {
        return new ForgotPasswordContractFactory(module);
    }

    /**
     * Callable without a factory instance. The module's return value is passed through unchanged
     * unless it is null, in which case checkNotNull throws a NullPointerException with the message
     * below.
     */
    public static ForgotPasswordView provideForgotPasswordContract$app_release(
            CommonSignInModule instance) {
        return Preconditions.checkNotNull(instance.provideForgotPasswordContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ForgotPasswordView get() {
        return provideForgotPasswordContract$app_release(module);
    }
}
