/*
 * Turns three providers into a ForgotPasswordPresenter by resolving them and passing the results
 * to AuthenticationModule2's provider method. The module decides the concrete presenter, and this
 * class adds only the null check.
 */
package app.di.factory;

import app.auth.partialsignup.ForgotPasswordPresenter;
import app.auth.partialsignup.ForgotPasswordView;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.PasswordRecovery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ForgotPasswordPresenter, delegating to AuthenticationModule2 with a view, a
 * password-recovery interactor and dispatchers. No instance is cached between get() calls.
 */
public final class ForgotPasswordPresenterFactory2 implements Factory<ForgotPasswordPresenter> {
    /**
     * This is the module instance supplied by the component; all presenter construction is
     * delegated to it.
     */
    private final AuthenticationModule2 module;

    /**
     * Supplies the screen's view and is asked on every get().
     */
    private final Provider<ForgotPasswordView> forgotPasswordContractProvider;

    private final Provider<PasswordRecovery> forgotPasswordInteractorProvider;

    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public ForgotPasswordPresenterFactory2(AuthenticationModule2 module,
        Provider<ForgotPasswordView> forgotPasswordContractProvider,
        Provider<PasswordRecovery> forgotPasswordInteractorProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        // The constructor only stores references; no provider is called until get().
        this.module = module;
        this.forgotPasswordContractProvider = forgotPasswordContractProvider;
        this.forgotPasswordInteractorProvider = forgotPasswordInteractorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    @Override
    public ForgotPasswordPresenter get() {
        // The view, the recovery logic and the dispatchers are resolved in that order. Any
        // exception from a provider propagates and no presenter is built.
        return provideForgotPasswordPresenter$app_release(module, forgotPasswordContractProvider.get(), forgotPasswordInteractorProvider.get(), coroutineDispatchersProvider.get());
    }

    public static ForgotPasswordPresenterFactory2 create(AuthenticationModule2 module,
        Provider<ForgotPasswordView> forgotPasswordContractProvider,
        Provider<PasswordRecovery> forgotPasswordInteractorProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        // This static entry point is equivalent to the constructor.
        return new ForgotPasswordPresenterFactory2(module, forgotPasswordContractProvider, forgotPasswordInteractorProvider, coroutineDispatchersProvider);
    }

    /**
     * This is static so the three dependencies can be passed in directly, bypassing the providers.
     */
    public static ForgotPasswordPresenter provideForgotPasswordPresenter$app_release(
        AuthenticationModule2 instance, ForgotPasswordView forgotPasswordContract,
        PasswordRecovery forgotPasswordInteractor, CalnovoCoroutineDispatchers coroutineDispatchers) {
        // Throws NullPointerException with this message if the module returns null, so callers of
        // get() never receive a null presenter.
        return Preconditions.checkNotNull(instance.provideForgotPasswordPresenter$app_release(forgotPasswordContract, forgotPasswordInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
