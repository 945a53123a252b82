/*
 * Binds PaymentProfileCountryRepository to a PaymentProfileMatchCountryInteractorImpl2 built from
 * the catalog API, the payment profile store and the user manager, all supplied by other modules.
 */
package app.di.factory

import app.domain.interactor.PaymentProfileCountryRepository
import app.domain.interactor.PaymentProfileMatchCountryInteractorImpl2
import app.domain.interactor.PaymentProfileStore
import app.entitlement.repository.CatalogApi
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
class PaymentProfileMatchModule {

    /**
     * PaymentProfileModule2 provides the same type, so Dagger reports a duplicate binding if both
     * modules are installed in one component.
     */
    @Provides
    fun providePaymentProfileMatchCountryInteractor(
        newsstandsApiRepository: CatalogApi,
        paymentInfoStorageInteractor: PaymentProfileStore,
        userManagerRepository: UserManagerRepository
    ): PaymentProfileCountryRepository {
        return PaymentProfileMatchCountryInteractorImpl2(
            newsstandsApiRepository,
            paymentInfoStorageInteractor,
            userManagerRepository
        )
    }
}
