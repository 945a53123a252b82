/*
 * Supplies a CheckoutInteractor from CydenexModule, which combines a CheckoutApi, a
 * UserManagerRepository and an IssueDownloadManager. Construction stores the module and three
 * providers. get() resolves the providers and passes the values through the static method, which
 * enforces a non-null result.
 */
package app.di.factory;

import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.CheckoutApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutInteractorFactory2 implements Factory<CheckoutInteractor> {
    private final CydenexModule module;

    private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

    /**
     * Stores its arguments without null checks, so a null module or provider only fails later,
     * when get() dereferences it.
     */
    public CheckoutInteractorFactory2(CydenexModule module,
                                      Provider<CheckoutApi> entitlementApiRepositoryProvider,
                                      Provider<UserManagerRepository> userManagerRepositoryProvider,
                                      Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        this.module = module;
        this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    }

    public static CheckoutInteractorFactory2 create(CydenexModule module,
                                                    Provider<CheckoutApi> entitlementApiRepositoryProvider,
                                                    Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                    Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        return new CheckoutInteractorFactory2(module, entitlementApiRepositoryProvider, userManagerRepositoryProvider, calnovoSdkInteractorProvider);
    }

    /**
     * Argument order matches the module method: checkout API first, user manager second, download
     * manager third. checkNotNull throws a NullPointerException with the given message if the
     * module returns null.
     */
    public static CheckoutInteractor providesCheckoutInteractor$app_release(CydenexModule instance,
                                                                           CheckoutApi entitlementApiRepository, UserManagerRepository userManagerRepository, IssueDownloadManager calnovoSdkInteractor) {
        return Preconditions.checkNotNull(instance.providesCheckoutInteractor$app_release(entitlementApiRepository, userManagerRepository, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CheckoutInteractor get() {
        // Java evaluates the three provider calls left to right. If the UserManagerRepository
        // provider throws, the IssueDownloadManager provider is never asked and no interactor is
        // built.
        return providesCheckoutInteractor$app_release(module, entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoSdkInteractorProvider.get());
    }
}
