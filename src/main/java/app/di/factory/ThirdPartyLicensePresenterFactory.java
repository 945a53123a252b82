/*
 * Supplies the third-party licences presenter by giving ThirdPartyLicenseModule a licence source
 * and coroutine dispatchers. Dependencies are resolved inside get(), and the static method
 * performs the module call and the null check. The constructor only stores references, so the
 * factory can exist before either dependency is available.
 */
package app.di.factory;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.ThirdPartyLicencesProvider;
import app.settings.mvp.ThirdPartyLicensesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThirdPartyLicensePresenterFactory implements Factory<ThirdPartyLicensesPresenter> {
    private final ThirdPartyLicenseModule module;

    /**
     * Read on every get(); the factory keeps no licence provider instance between calls.
     */
    private final Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider;

    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public ThirdPartyLicensePresenterFactory(ThirdPartyLicenseModule module,
        Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.thirdPartyLicenseInteractorProvider = thirdPartyLicenseInteractorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    @Override
    public ThirdPartyLicensesPresenter get() {
        // The licence source is resolved before the dispatchers, following argument order.
        return provideThirdPartyLicensePresenter(module, thirdPartyLicenseInteractorProvider.get(), coroutineDispatchersProvider.get());
    }

    public static ThirdPartyLicensePresenterFactory create(ThirdPartyLicenseModule module,
        Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new ThirdPartyLicensePresenterFactory(module, thirdPartyLicenseInteractorProvider, coroutineDispatchersProvider);
    }

    public static ThirdPartyLicensesPresenter provideThirdPartyLicensePresenter(
        ThirdPartyLicenseModule instance, ThirdPartyLicencesProvider thirdPartyLicencesProvider,
        CalnovoCoroutineDispatchers coroutineDispatchers) {
        // If the module returns null, this throws a NullPointerException with the given message
        // instead of returning null.
        return Preconditions.checkNotNull(instance.provideThirdPartyLicensePresenter(thirdPartyLicencesProvider, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
