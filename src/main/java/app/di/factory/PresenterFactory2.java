/*
 * Builds a RestorePurchasesPresenter for the injection graph by passing four collaborators to
 * StoreModule: a RestorePurchasesInteractor, a GuestEntitlementsInteractor, a
 * PurchaseRestoreInteractor and a CalnovoCoroutineDispatchers. The constructor and create just
 * store the module and the providers. Each get call resolves the four providers in that order and
 * hands the values to the static helper, which calls the module's providePresenter and rejects a
 * null result.
 */
package app.di.factory;

import app.domain.interactor.PurchaseRestoreInteractor;
import app.domain.interactor.RestorePurchasesInteractor;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.settings.mvp.RestorePurchasesPresenter;
import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class PresenterFactory2 implements Factory<RestorePurchasesPresenter> {
    /**
     * Owns the presenter construction; this factory only resolves inputs for it and null-checks
     * the output.
     */
    private final StoreModule module;

    private final Provider<RestorePurchasesInteractor> restorePurchasesInteractorProvider;

    /**
     * Declared type is GuestEntitlementsInteractor although the field name suggests otherwise; the
     * type is what the module receives as its second argument.
     */
    private final Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider;

    /**
     * Supplies the third module argument, typed PurchaseRestoreInteractor, distinct from the
     * RestorePurchasesInteractor above despite the similar names.
     */
    private final Provider<PurchaseRestoreInteractor> googleInAppPurchaseInteractorProvider;

    /**
     * Yields the dispatcher set the module receives last.
     */
    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public PresenterFactory2(StoreModule module,
                             Provider<RestorePurchasesInteractor> restorePurchasesInteractorProvider,
                             Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
                             Provider<PurchaseRestoreInteractor> googleInAppPurchaseInteractorProvider,
                             Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.restorePurchasesInteractorProvider = restorePurchasesInteractorProvider;
        this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
        this.googleInAppPurchaseInteractorProvider = googleInAppPurchaseInteractorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    public static PresenterFactory2 create(StoreModule module,
                                           Provider<RestorePurchasesInteractor> restorePurchasesInteractorProvider,
                                           Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
                                           Provider<PurchaseRestoreInteractor> googleInAppPurchaseInteractorProvider,
                                           Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new PresenterFactory2(module, restorePurchasesInteractorProvider, guestUserMigrationInteractorProvider, googleInAppPurchaseInteractorProvider, coroutineDispatchersProvider);
    }

    /**
     * Takes resolved values so callers can build the presenter without providers; a null from the
     * module throws NullPointerException with the message below.
     */
    public static RestorePurchasesPresenter providePresenter(StoreModule instance,
                                                             RestorePurchasesInteractor restorePurchasesInteractor, GuestEntitlementsInteractor guestUserMigrationInteractor, PurchaseRestoreInteractor googleInAppPurchaseInteractor, CalnovoCoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNull(instance.providePresenter(restorePurchasesInteractor, guestUserMigrationInteractor, googleInAppPurchaseInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RestorePurchasesPresenter get() {
        // Providers are queried left to right, restore interactor first and dispatchers last; if
        // one throws, those after it are skipped and the module is not called.
        return providePresenter(module, restorePurchasesInteractorProvider.get(), guestUserMigrationInteractorProvider.get(), googleInAppPurchaseInteractorProvider.get(), coroutineDispatchersProvider.get());
    }
}
